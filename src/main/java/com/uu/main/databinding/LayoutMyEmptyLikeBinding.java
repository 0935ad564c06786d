/*
 * Wraps the layout_my_empty_like layout as a binding whose only member is its LinearLayout root.
 * Inflation, optional attachment through addView, and binding follow the same order as the other
 * bindings. bind performs no child lookups.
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

public final class LayoutMyEmptyLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutMyEmptyLikeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyEmptyLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyEmptyLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is added only through the explicit addView. That addView
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_my_empty_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyEmptyLikeBinding bind(@NonNull View rootView) {
    // A null root is reported by name here, as there is no missing-id path in this binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout or the cast throws ClassCastException.
    return new LayoutMyEmptyLikeBinding((LinearLayout) rootView);
  }
}
