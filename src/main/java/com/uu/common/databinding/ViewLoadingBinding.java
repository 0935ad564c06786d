/*
 * Binds the view_loading layout: a RelativeLayout root holding btn_retry and tv_error TextViews,
 * an iv_error ImageView and a loading ProgressBar. inflate loads the layout and delegates to bind,
 * which checks the four ids in that order and builds the binding only when all are found.
 * Otherwise it throws a NullPointerException whose message gives the resource name of the first
 * missing id.
 */
package com.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.common.R;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvError;

  private ViewLoadingBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnRetry,
      @NonNull ImageView ivError, @NonNull ProgressBar loading, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivError = ivError;
    this.loading = loading;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflated RelativeLayout itself is returned and passed to
    // bind. parent, if any, only supplies layout params, and addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_retry;
      TextView btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      return new ViewLoadingBinding((RelativeLayout) rootView, btnRetry, ivError, loading,
          tvError);
    }
    // For example, a tree lacking iv_error leaves id at R.id.iv_error, and the message ends with
    // its entry name, iv_error, after the package and type parts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
