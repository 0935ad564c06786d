/*
 * Holds typed references to the twenty views of the fragment_camera_video layout under a
 * ConstraintLayout root. These mix plain FrameLayout, LinearLayout, TextView and ImageView nodes
 * with a ConstraintLayout Group and several custom widgets. The inflate overloads create the
 * layout and hand its root to bind, which resolves each view by id in the same order as the
 * fields. A holder is built only when all twenty lookups succeed; otherwise bind throws a
 * NullPointerException naming the first id it could not find.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.MetronomeAnimView;
import com.uu.main.widget.Rectangle2CircleView;
import com.uu.main.widget.shortvideo.SectionProgressBar;

public final class FragmentCameraVideoBinding implements ViewBinding {
  /**
   * Top-level view of the layout; kept private and exposed through getRoot, unlike the public
   * child references.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout back;

  /**
   * bottom and header are ConstraintLayouts nested inside the root, so they are bound as separate
   * typed fields.
   */
  @NonNull
  public final ConstraintLayout bottom;

  /**
   * Several controls are bound by their container type rather than a button type: btnCountdown,
   * btnFilter, btnMetronome and chooseTv are LinearLayouts, while btnFace, btnFlash, btnNext and
   * btnSwitch are TextViews.
   */
  @NonNull
  public final LinearLayout btnCountdown;

  @NonNull
  public final TextView btnFace;

  @NonNull
  public final LinearLayout btnFilter;

  @NonNull
  public final TextView btnFlash;

  @NonNull
  public final LinearLayout btnMetronome;

  @NonNull
  public final TextView btnNext;

  /**
   * Typed as the custom Rectangle2CircleView rather than a Button, so the layout must declare that
   * class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final Rectangle2CircleView btnPlay;

  @NonNull
  public final TextView btnSwitch;

  @NonNull
  public final LinearLayout chooseTv;

  @NonNull
  public final FrameLayout clickRoot;

  @NonNull
  public final FrameLayout fl;

  /**
   * A ConstraintLayout Group, bound by id like any other view; it is a helper that applies
   * visibility changes to the views it references rather than drawing content of its own.
   */
  @NonNull
  public final Group groupStartRecord;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView ivCameraCountdown;

  @NonNull
  public final ImageView ivCameraFilter;

  @NonNull
  public final MetronomeAnimView ivMetronome;

  @NonNull
  public final SectionProgressBar sectionProgressBar;

  @NonNull
  public final TextView tvCountdown;

  /**
   * Takes all twenty views in field order; because it is private, only bind can call it, after
   * each argument has passed its null check.
   */
  private FragmentCameraVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout back, @NonNull ConstraintLayout bottom,
      @NonNull LinearLayout btnCountdown, @NonNull TextView btnFace,
      @NonNull LinearLayout btnFilter, @NonNull TextView btnFlash,
      @NonNull LinearLayout btnMetronome, @NonNull TextView btnNext,
      @NonNull Rectangle2CircleView btnPlay, @NonNull TextView btnSwitch,
      @NonNull LinearLayout chooseTv, @NonNull FrameLayout clickRoot, @NonNull FrameLayout fl,
      @NonNull Group groupStartRecord, @NonNull ConstraintLayout header,
      @NonNull ImageView ivCameraCountdown, @NonNull ImageView ivCameraFilter,
      @NonNull MetronomeAnimView ivMetronome, @NonNull SectionProgressBar sectionProgressBar,
      @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.back = back;
    this.bottom = bottom;
    this.btnCountdown = btnCountdown;
    this.btnFace = btnFace;
    this.btnFilter = btnFilter;
    this.btnFlash = btnFlash;
    this.btnMetronome = btnMetronome;
    this.btnNext = btnNext;
    this.btnPlay = btnPlay;
    this.btnSwitch = btnSwitch;
    this.chooseTv = chooseTv;
    this.clickRoot = clickRoot;
    this.fl = fl;
    this.groupStartRecord = groupStartRecord;
    this.header = header;
    this.ivCameraCountdown = ivCameraCountdown;
    this.ivCameraFilter = ivCameraFilter;
    this.ivMetronome = ivMetronome;
    this.sectionProgressBar = sectionProgressBar;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument inflate with no parent, so the returned root is not attached
   * to anything.
   */
  @NonNull
  public static FragmentCameraVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root instead of parent, which
    // is what bind needs; parent is still used for the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_camera_video, parent, false);
    // Attaching by hand means parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on any view tree that already contains this layout; the lookups search rootView
   * and its descendants, and rootView itself must be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static FragmentCameraVideoBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Every failed lookup jumps past the constructor call to the code after this block, leaving id
    // set to the missing view's id; later views are not looked up.
    missingId: {
      id = R.id.back;
      FrameLayout back = (FrameLayout) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = (ConstraintLayout) rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btnCountdown;
      LinearLayout btnCountdown = (LinearLayout) rootView.findViewById(id);
      if (btnCountdown == null) {
        break missingId;
      }

      id = R.id.btnFace;
      TextView btnFace = (TextView) rootView.findViewById(id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      LinearLayout btnFilter = (LinearLayout) rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnFlash;
      TextView btnFlash = (TextView) rootView.findViewById(id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btnMetronome;
      LinearLayout btnMetronome = (LinearLayout) rootView.findViewById(id);
      if (btnMetronome == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = (TextView) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      Rectangle2CircleView btnPlay = (Rectangle2CircleView) rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnSwitch;
      TextView btnSwitch = (TextView) rootView.findViewById(id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.chooseTv;
      LinearLayout chooseTv = (LinearLayout) rootView.findViewById(id);
      if (chooseTv == null) {
        break missingId;
      }

      id = R.id.clickRoot;
      FrameLayout clickRoot = (FrameLayout) rootView.findViewById(id);
      if (clickRoot == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = (FrameLayout) rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.groupStartRecord;
      Group groupStartRecord = (Group) rootView.findViewById(id);
      if (groupStartRecord == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = (ConstraintLayout) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivCameraCountdown;
      ImageView ivCameraCountdown = (ImageView) rootView.findViewById(id);
      if (ivCameraCountdown == null) {
        break missingId;
      }

      id = R.id.ivCameraFilter;
      ImageView ivCameraFilter = (ImageView) rootView.findViewById(id);
      if (ivCameraFilter == null) {
        break missingId;
      }

      id = R.id.ivMetronome;
      MetronomeAnimView ivMetronome = (MetronomeAnimView) rootView.findViewById(id);
      if (ivMetronome == null) {
        break missingId;
      }

      id = R.id.sectionProgressBar;
      SectionProgressBar sectionProgressBar = (SectionProgressBar) rootView.findViewById(id);
      if (sectionProgressBar == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = (TextView) rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      return new FragmentCameraVideoBinding((ConstraintLayout) rootView, back, bottom,
          btnCountdown, btnFace, btnFilter, btnFlash, btnMetronome, btnNext, btnPlay, btnSwitch,
          chooseTv, clickRoot, fl, groupStartRecord, header, ivCameraCountdown, ivCameraFilter,
          ivMetronome, sectionProgressBar, tvCountdown);
    }
    // For example, if the first twelve views are found but fl is not, id still holds the id of fl
    // and the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
