/*
 * Wraps the video_loadings layout, rooted in a RelativeLayout, with references to its loading
 * ProgressBar and its progress and retry TextViews. inflate reads the layout and passes the root
 * to bind. bind finds the three views by id in that order and throws, naming the first one absent.
 */
package com.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.common.R;

public final class VideoLoadingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView progress;

  @NonNull
  public final TextView retry;

  private VideoLoadingsBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loading,
      @NonNull TextView progress, @NonNull TextView retry) {
    this.rootView = rootView;
    this.loading = loading;
    this.progress = progress;
    this.retry = retry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLoadingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLoadingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_loadings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLoadingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ProgressBar type is enforced by assigning the lookup result, so a view with this id of
      // another class throws ClassCastException here rather than the missing-view exception.
      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      return new VideoLoadingsBinding((RelativeLayout) rootView, loading, progress, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
