/*
 * Wraps the camera video-mix layout so callers get its views as typed final fields instead of
 * looking them up again. Either inflate overload builds the view tree from the layout resource and
 * passes it to bind. bind looks up thirteen child views by ID and creates the binding only when
 * every one is found. The root must be a DragConstraintLayout because bind casts it to that type,
 * and getRoot returns that same instance. If any child is absent, binding stops with a
 * NullPointerException that names the missing ID.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.shortvideo.DragConstraintLayout;

public final class FragmentCameraVideoMixBinding implements ViewBinding {
  @NonNull
  private final DragConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnMix;

  @NonNull
  public final FrameLayout btnPlay;

  @NonNull
  public final LinearLayout controllerRoot;

  @NonNull
  public final NestedScrollView controllerScroller;

  @NonNull
  public final FrameLayout drag;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvCurrentPos;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final ConstraintLayout videoController;

  /**
   * Declared as plain View, so callers must cast before using any subclass-specific method.
   */
  @NonNull
  public final View viewPlay;

  /**
   * Only bind calls this constructor, and it does so after every lookup succeeds, so no public
   * field of a constructed binding is null.
   */
  private FragmentCameraVideoMixBinding(@NonNull DragConstraintLayout rootView,
      @NonNull TextView btnBack, @NonNull TextView btnMix, @NonNull FrameLayout btnPlay,
      @NonNull LinearLayout controllerRoot, @NonNull NestedScrollView controllerScroller,
      @NonNull FrameLayout drag, @NonNull FrameLayout fl, @NonNull ConstraintLayout header,
      @NonNull SeekBar seekBar, @NonNull TextView tvCurrentPos, @NonNull TextView tvDuration,
      @NonNull ConstraintLayout videoController, @NonNull View viewPlay) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMix = btnMix;
    this.btnPlay = btnPlay;
    this.controllerRoot = controllerRoot;
    this.controllerScroller = controllerScroller;
    this.drag = drag;
    this.fl = fl;
    this.header = header;
    this.seekBar = seekBar;
    this.tvCurrentPos = tvCurrentPos;
    this.tvDuration = tvDuration;
    this.videoController = videoController;
    this.viewPlay = viewPlay;
  }

  @Override
  @NonNull
  public DragConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraVideoMixBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes from XML have no parent to produce
    // LayoutParams for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraVideoMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs. The parent is still used to create matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_camera_video_mix, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraVideoMixBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last assigned value survives the break and
    // identifies the view that was not found.
    int id;
    // Each step assigns id before the lookup and breaks on null, so the first absent view in this
    // order is the one reported. For example, if btnBack exists but btnMix does not, id still
    // holds R.id.btnMix when control leaves the block.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = (TextView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMix;
      TextView btnMix = (TextView) rootView.findViewById(id);
      if (btnMix == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      FrameLayout btnPlay = (FrameLayout) rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.controllerRoot;
      LinearLayout controllerRoot = (LinearLayout) rootView.findViewById(id);
      if (controllerRoot == null) {
        break missingId;
      }

      id = R.id.controllerScroller;
      NestedScrollView controllerScroller = (NestedScrollView) rootView.findViewById(id);
      if (controllerScroller == null) {
        break missingId;
      }

      id = R.id.drag;
      FrameLayout drag = (FrameLayout) rootView.findViewById(id);
      if (drag == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = (FrameLayout) rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = (ConstraintLayout) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = (SeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvCurrentPos;
      TextView tvCurrentPos = (TextView) rootView.findViewById(id);
      if (tvCurrentPos == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = (TextView) rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.videoController;
      ConstraintLayout videoController = (ConstraintLayout) rootView.findViewById(id);
      if (videoController == null) {
        break missingId;
      }

      id = R.id.viewPlay;
      View viewPlay = rootView.findViewById(id);
      if (viewPlay == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups return views. The cast throws ClassCastException if
      // bind is given a root of another type.
      return new FragmentCameraVideoMixBinding((DragConstraintLayout) rootView, btnBack, btnMix,
          btnPlay, controllerRoot, controllerScroller, drag, fl, header, seekBar, tvCurrentPos,
          tvDuration, videoController, viewPlay);
    }
    // Converts the numeric ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
