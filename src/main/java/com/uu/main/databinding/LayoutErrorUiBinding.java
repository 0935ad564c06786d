/*
 * Binds the layout_error_ui view tree, whose FrameLayout root contains a LoadingView, and exposes
 * both. Creation runs through inflate into bind, and bind refuses to build a binding when the
 * LoadingView cannot be found under the root.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;

public final class LayoutErrorUiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingViews;

  private LayoutErrorUiBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingViews) {
    this.rootView = rootView;
    this.loadingViews = loadingViews;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the view is attached in the next step, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_error_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorUiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A missing LoadingView breaks out before the return, leaving id set so the code after the
    // block can report it.
    missingId: {
      id = R.id.loadingViews;
      LoadingView loadingViews = rootView.findViewById(id);
      if (loadingViews == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; another root type throws ClassCastException
      // here.
      return new LayoutErrorUiBinding((FrameLayout) rootView, loadingViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
