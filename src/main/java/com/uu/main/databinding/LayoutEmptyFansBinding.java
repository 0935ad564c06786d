/*
 * Wraps the layout_empty_fans layout and exposes nothing but its LinearLayout root. The inflate
 * overloads inflate the resource and then call bind to build the binding.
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

public final class LayoutEmptyFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutEmptyFansBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent serves only for layout params. A true attachToParent with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_empty_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyFansBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds silently; without it the binding would hold a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutEmptyFansBinding((LinearLayout) rootView);
  }
}
