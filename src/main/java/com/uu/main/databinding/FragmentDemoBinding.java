/*
 * Binds a layout whose LinearLayout root has no required child views, so the binding exposes only
 * the root.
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

public final class FragmentDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so instances are created only by bind, which checks the root for null first.
   */
  private FragmentDemoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned, and when attachToParent is true it is added to a parent that
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemoBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this is the only check before the cast. A null root produces
    // a NullPointerException with the message rootView instead of a binding with no root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentDemoBinding((LinearLayout) rootView);
  }
}
