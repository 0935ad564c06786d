/*
 * Gives typed access to the fragment_download_progress layout: a ConstraintLayout root holding two
 * TextViews, a GLSurfaceView and a DownloadCircleProgress. The inflate overloads inflate the
 * layout, optionally add it to a parent, and hand the root to bind, which checks each view in turn
 * and builds the instance. The references are final, so a binding keeps pointing at the views it
 * found when it was created.
 */
package com.uu.main.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.DownloadCircleProgress;

public final class FragmentDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final GLSurfaceView glSurface;

  @NonNull
  public final DownloadCircleProgress progressView;

  @NonNull
  public final TextView savePhoto;

  private FragmentDownloadProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull GLSurfaceView glSurface,
      @NonNull DownloadCircleProgress progressView, @NonNull TextView savePhoto) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.glSurface = glSurface;
    this.progressView = progressView;
    this.savePhoto = savePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a parent during inflation and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_download_progress, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadProgressBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order cancel_tv, glSurface, progress_view, save_photo. If both glSurface
    // and save_photo are absent, the message names only glSurface.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = (TextView) rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.glSurface;
      GLSurfaceView glSurface = (GLSurfaceView) rootView.findViewById(id);
      if (glSurface == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // The cast throws ClassCastException if the view with ID progress_view is not a
      // DownloadCircleProgress.
      DownloadCircleProgress progressView = (DownloadCircleProgress) rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.save_photo;
      TextView savePhoto = (TextView) rootView.findViewById(id);
      if (savePhoto == null) {
        break missingId;
      }

      return new FragmentDownloadProgressBinding((ConstraintLayout) rootView, cancelTv, glSurface,
          progressView, savePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
