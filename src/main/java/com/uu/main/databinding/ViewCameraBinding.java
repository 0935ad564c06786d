/*
 * Binds the view_camera layout: a ConstraintLayout root holding a GLSurfaceView, an inner camera
 * container and two buttons. inflate creates the layout detached and passes its root to bind,
 * attaching it to the parent afterwards when asked. bind resolves the four children by id and
 * throws on the first one that is missing, so an instance always holds all four.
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

public final class ViewCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddVideo;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final GLSurfaceView glSurface;

  @NonNull
  public final ConstraintLayout layoutCamera;

  private ViewCameraBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddVideo,
      @NonNull Button btnDelete, @NonNull GLSurfaceView glSurface,
      @NonNull ConstraintLayout layoutCamera) {
    this.rootView = rootView;
    this.btnAddVideo = btnAddVideo;
    this.btnDelete = btnDelete;
    this.glSurface = glSurface;
    this.layoutCamera = layoutCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attach, leaving the caller to add
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing only the earliest one in
      // this sequence is reported.
      id = R.id.btnAddVideo;
      Button btnAddVideo = rootView.findViewById(id);
      if (btnAddVideo == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.glSurface;
      GLSurfaceView glSurface = rootView.findViewById(id);
      if (glSurface == null) {
        break missingId;
      }

      id = R.id.layoutCamera;
      ConstraintLayout layoutCamera = rootView.findViewById(id);
      if (layoutCamera == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; otherwise a
      // ClassCastException is thrown here.
      return new ViewCameraBinding((ConstraintLayout) rootView, btnAddVideo, btnDelete, glSurface,
          layoutCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
