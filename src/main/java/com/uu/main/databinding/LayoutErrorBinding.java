/*
 * Binds the layout_error view tree, a RelativeLayout root holding one LoadingView, and hands both
 * out. Each inflate overload ends in bind, which looks the LoadingView up by id and throws if it
 * is absent, so a returned binding always holds a non-null view.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;

public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView loadingViews;

  private LayoutErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView loadingViews) {
    this.rootView = rootView;
    this.loadingViews = loadingViews;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the parent's layout params while
    // letting the caller choose whether to attach.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // On a null lookup the break skips the return and falls through to the name lookup, so the
    // block is left without an exception only by returning a full binding.
    missingId: {
      id = R.id.loadingViews;
      LoadingView loadingViews = rootView.findViewById(id);
      if (loadingViews == null) {
        break missingId;
      }

      return new LayoutErrorBinding((RelativeLayout) rootView, loadingViews);
    }
    // The numeric id becomes its resource name, in the form package:id/entry, for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
