/*
 * Wraps the edit button layout, whose root is a single FrameLayout exposed both as the root and as
 * btnBack. The inflate overloads create the view detached, add it to the parent only when asked,
 * and pass it to bind, which only checks for null and casts.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

/**
 * 编辑button
 */
public final class ViewIconEditButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  private ViewIconEditButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnBack) {
    this.rootView = rootView;
    this.btnBack = btnBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconEditButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIconEditButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_icon_edit_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIconEditButtonBinding bind(@NonNull View rootView) {
    // Checked by hand because nothing below dereferences the root; a null would otherwise flow
    // into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout; any other view type fails this cast with ClassCastException.
    FrameLayout btnBack = (FrameLayout) rootView;

    return new ViewIconEditButtonBinding((FrameLayout) rootView, btnBack);
  }
}
