/*
 * Binds activity_login. getRoot() reads the private rootView_, while callers reach the same
 * ConstraintLayout through the public field rootView. bind only null-checks and casts, so it does
 * no id lookups and cannot report a missing view.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * This is the same object that getRoot() returns. bind assigns both fields from the one view
   * passed in.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root carries the id rootView, so the same view fills both fields.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    // The arguments go in as the root first and then the alias, matching the constructor's
    // rootView_ and rootView. Both are the same view, so their order has no effect.
    return new ActivityLoginBinding((ConstraintLayout) rootView, rootView_);
  }
}
