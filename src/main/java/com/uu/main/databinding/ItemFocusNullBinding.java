/*
 * Binds the item_focus_null layout, which has no child views referenced here, so the binding only
 * holds and returns its LinearLayout root.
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

public final class ItemFocusNullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemFocusNullBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent by hand, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_focus_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusNullBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit test is the only guard. A null root would pass
    // the cast below and yield a binding whose getRoot breaks its non-null contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFocusNullBinding((LinearLayout) rootView);
  }
}
