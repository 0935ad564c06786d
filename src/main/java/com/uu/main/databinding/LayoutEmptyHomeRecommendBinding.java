/*
 * Holds the LinearLayout root of the layout_empty_home_recommend layout, the only view this
 * binding exposes. The inflate overloads inflate the resource and wrap the result through bind.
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

public final class LayoutEmptyHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutEmptyHomeRecommendBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; parent just supplies layout params. Attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_home_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyHomeRecommendBinding bind(@NonNull View rootView) {
    // A cast of null would pass unnoticed, so null is rejected here rather than stored as the
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutEmptyHomeRecommendBinding((LinearLayout) rootView);
  }
}
