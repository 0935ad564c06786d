/*
 * Wraps the layout_empty_work view tree, whose LinearLayout root exposes no child views, so
 * callers can create it and reach the root through the ViewBinding contract.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class LayoutEmptyWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutEmptyWorkBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attach is false so the add happens
    // below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_empty_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyWorkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails if the layout's top element is not a LinearLayout.
    return new LayoutEmptyWorkBinding((LinearLayout) rootView);
  }
}
