/*
 * Binds layout_my_un_login, whose root is a LinearLayout and which exposes no child views, so the
 * binding only holds and returns that root.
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

public final class LayoutMyUnLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutMyUnLoginBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyUnLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyUnLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-attach order as the other bindings, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_my_un_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyUnLoginBinding bind(@NonNull View rootView) {
    // There is no child lookup to fail, so only a null root is rejected; a root that is not a
    // LinearLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMyUnLoginBinding((LinearLayout) rootView);
  }
}
