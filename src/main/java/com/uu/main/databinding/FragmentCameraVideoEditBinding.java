/*
 * Holds typed references to the four views of the fragment_camera_video_edit layout, a Button, a
 * HeaderActionView, a GLSurfaceView and a VideoFrameView, under a ConstraintLayout root. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks the views up by id in
 * field order and throws on the first one it cannot find, so a returned holder always has every
 * field set.
 */
package com.uu.main.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;
import com.uu.main.widget.shortvideo.VideoFrameView;

public final class FragmentCameraVideoEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final HeaderActionView headerView;

  /**
   * Platform GLSurfaceView held only as a reference; this class sets no renderer on it and
   * forwards no lifecycle calls to it.
   */
  @NonNull
  public final GLSurfaceView mPreview;

  @NonNull
  public final VideoFrameView mVideoFrameListView;

  private FragmentCameraVideoEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPlay, @NonNull HeaderActionView headerView,
      @NonNull GLSurfaceView mPreview, @NonNull VideoFrameView mVideoFrameListView) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.headerView = headerView;
    this.mPreview = mPreview;
    this.mVideoFrameListView = mVideoFrameListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to this layout's root, which
    // bind casts to ConstraintLayout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_camera_video_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraVideoEditBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnPlay;
      Button btnPlay = (Button) rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderActionView headerView = (HeaderActionView) rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.mPreview;
      GLSurfaceView mPreview = (GLSurfaceView) rootView.findViewById(id);
      if (mPreview == null) {
        break missingId;
      }

      id = R.id.mVideoFrameListView;
      VideoFrameView mVideoFrameListView = (VideoFrameView) rootView.findViewById(id);
      if (mVideoFrameListView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the views are passed in the order their fields
      // are declared.
      return new FragmentCameraVideoEditBinding((ConstraintLayout) rootView, btnPlay, headerView,
          mPreview, mVideoFrameListView);
    }
    // getResourceName turns the int id into a readable resource name, for example one ending in
    // mPreview when that view is absent, so the message identifies the view without a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
