/*
 * Wraps the layout_his_empty_like tree, a LinearLayout root with no child views exposed, which
 * callers create by inflating it or by binding an existing view.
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

public final class LayoutHisEmptyLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutHisEmptyLikeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHisEmptyLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHisEmptyLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so layout params come from parent without adding; the explicit add below
    // only runs for attachToParent true and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_his_empty_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHisEmptyLikeBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so this check keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a LinearLayout.
    return new LayoutHisEmptyLikeBinding((LinearLayout) rootView);
  }
}
