/*
 * Binds the view_camera_and_video layout, which holds a camera area with a GLSurfaceView and a
 * video area with an XPlayer, plus buttons and duration labels. Callers get an instance from
 * inflate, which creates the layout and forwards its root to bind, or call bind on a root they
 * already have. bind looks up thirteen child views in a fixed order and builds the binding only
 * when all are found; the first missing id ends the search with an exception. Every public field
 * is therefore non-null and refers to a view inside getRoot's tree.
 */
package com.uu.main.databinding;

import android.opengl.GLSurfaceView;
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
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.XPlayer;

public final class ViewCameraAndVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddVideo;

  @NonNull
  public final TextView btnFullScreen;

  @NonNull
  public final GLSurfaceView glSurface;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ConstraintLayout layoutCamera;

  @NonNull
  public final LinearLayout layoutCameraDuration;

  @NonNull
  public final FrameLayout layoutDelete;

  @NonNull
  public final ConstraintLayout layoutVideo;

  @NonNull
  public final XPlayer player;

  @NonNull
  public final View startRecord;

  @NonNull
  public final TextView tvCameraDuration;

  /**
   * Named like a text view but typed as FrameLayout; this type has to match the layout's element,
   * or the assignment from findViewById in bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout tvDelete;

  @NonNull
  public final TextView tvDuration;

  private ViewCameraAndVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddVideo, @NonNull TextView btnFullScreen,
      @NonNull GLSurfaceView glSurface, @NonNull ImageView ivEmpty,
      @NonNull ConstraintLayout layoutCamera, @NonNull LinearLayout layoutCameraDuration,
      @NonNull FrameLayout layoutDelete, @NonNull ConstraintLayout layoutVideo,
      @NonNull XPlayer player, @NonNull View startRecord, @NonNull TextView tvCameraDuration,
      @NonNull FrameLayout tvDelete, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.btnAddVideo = btnAddVideo;
    this.btnFullScreen = btnFullScreen;
    this.glSurface = glSurface;
    this.ivEmpty = ivEmpty;
    this.layoutCamera = layoutCamera;
    this.layoutCameraDuration = layoutCameraDuration;
    this.layoutDelete = layoutDelete;
    this.layoutVideo = layoutVideo;
    this.player = player;
    this.startRecord = startRecord;
    this.tvCameraDuration = tvCameraDuration;
    this.tvDelete = tvDelete;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraAndVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, so the
    // caller must supply them when adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraAndVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so that inflate returns the layout's own root rather than parent;
    // bind below needs that root because it casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.view_camera_and_video, parent, false);
    if (attachToParent) {
      // A caller passing a null parent together with true gets a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraAndVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btnAddVideo;
      TextView btnAddVideo = rootView.findViewById(id);
      if (btnAddVideo == null) {
        break missingId;
      }

      id = R.id.btnFullScreen;
      TextView btnFullScreen = rootView.findViewById(id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.glSurface;
      GLSurfaceView glSurface = rootView.findViewById(id);
      if (glSurface == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.layoutCamera;
      ConstraintLayout layoutCamera = rootView.findViewById(id);
      if (layoutCamera == null) {
        break missingId;
      }

      id = R.id.layoutCameraDuration;
      LinearLayout layoutCameraDuration = rootView.findViewById(id);
      if (layoutCameraDuration == null) {
        break missingId;
      }

      id = R.id.layoutDelete;
      FrameLayout layoutDelete = rootView.findViewById(id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layoutVideo;
      ConstraintLayout layoutVideo = rootView.findViewById(id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.player;
      XPlayer player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.startRecord;
      View startRecord = rootView.findViewById(id);
      if (startRecord == null) {
        break missingId;
      }

      id = R.id.tvCameraDuration;
      TextView tvCameraDuration = rootView.findViewById(id);
      if (tvCameraDuration == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      FrameLayout tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element is another type fails
      // here with ClassCastException even after every child was found.
      return new ViewCameraAndVideoBinding((ConstraintLayout) rootView, btnAddVideo, btnFullScreen,
          glSurface, ivEmpty, layoutCamera, layoutCameraDuration, layoutDelete, layoutVideo, player,
          startRecord, tvCameraDuration, tvDelete, tvDuration);
    }
    // id still holds the first missing view's id; for example, if layoutVideo is absent the
    // message ends with id/layoutVideo and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
