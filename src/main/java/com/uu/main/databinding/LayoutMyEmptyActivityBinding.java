/*
 * Wraps the layout_my_empty_activity layout, whose LinearLayout root has no bound children. The
 * inflate overloads inflate it and optionally attach it. bind only checks and casts the root, so
 * this binding exposes nothing beyond getRoot.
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

public final class LayoutMyEmptyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutMyEmptyActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyEmptyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyEmptyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_empty_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyEmptyActivityBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this explicit check is the only place a null root is rejected.
    // It throws NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new LayoutMyEmptyActivityBinding((LinearLayout) rootView);
  }
}
