/*
 * Wraps the icon back button layout, whose root FrameLayout is itself the button, so the binding
 * needs no id lookups. Either inflate overload inflates the layout and passes its root to bind.
 * bind returns a binding in which rootView and btnBack are the same object.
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
 * iconback button
 */
public final class ViewIconBackButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  private ViewIconBackButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnBack) {
    this.rootView = rootView;
    this.btnBack = btnBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIconBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_icon_back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIconBackButtonBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below unnoticed, because casting null
    // does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FrameLayout fails here with ClassCastException.
    FrameLayout btnBack = (FrameLayout) rootView;

    return new ViewIconBackButtonBinding((FrameLayout) rootView, btnBack);
  }
}
