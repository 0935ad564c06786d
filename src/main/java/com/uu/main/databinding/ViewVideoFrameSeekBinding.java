/*
 * Binds the view_video_frame_seek layout's one required child, a VideoFrameView from
 * com.uu.main.widget, under a ConstraintLayout root. inflate creates the tree, adds it to a parent
 * only when asked, and passes it to bind. bind throws with the resource name if the frame id is
 * missing.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.VideoFrameView;

/**
 * Instances come only from bind, so frame is non-null whenever a holder exists.
 */
public final class ViewVideoFrameSeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoFrameView frame;

  private ViewVideoFrameSeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoFrameView frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoFrameSeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoFrameSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, because inflate with attach true would return the parent and bind would
    // receive the wrong root.
    View root = inflater.inflate(R.layout.view_video_frame_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoFrameSeekBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup, but the same labeled-block form is kept: break sends control to the throw
    // with id set to R.id.frame.
    missingId: {
      id = R.id.frame;
      // A view with this id that is not a VideoFrameView causes a ClassCastException, not the
      // missing-view error.
      VideoFrameView frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of the bound tree.
      return new ViewVideoFrameSeekBinding((ConstraintLayout) rootView, frame);
    }
    // Only reached when frame is null; the message carries the package:id/frame name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
