/*
 * Holds typed references to the local video selection layout: a loading view, a header and a video
 * recycler under a ConstraintLayout root. The inflate overloads build the tree and hand it to
 * bind, which finds each child by id and throws if any is absent. As a result, a returned binding
 * has all three fields set.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class ActivityCameraLocalVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final HeaderActionView publishHeader;

  @NonNull
  public final RecyclerView videoSelectRecycler;

  private ActivityCameraLocalVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadingView, @NonNull HeaderActionView publishHeader,
      @NonNull RecyclerView videoSelectRecycler) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.publishHeader = publishHeader;
    this.videoSelectRecycler = videoSelectRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation so the returned root is the layout, not parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera_local_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraLocalVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id at the first absent view for the
    // error message.
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.publishHeader;
      HeaderActionView publishHeader = (HeaderActionView) rootView.findViewById(id);
      if (publishHeader == null) {
        break missingId;
      }

      id = R.id.videoSelectRecycler;
      RecyclerView videoSelectRecycler = (RecyclerView) rootView.findViewById(id);
      if (videoSelectRecycler == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a ConstraintLayout or the
      // cast throws.
      return new ActivityCameraLocalVideoBinding((ConstraintLayout) rootView, loadingView,
          publishHeader, videoSelectRecycler);
    }
    // Resolves the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
