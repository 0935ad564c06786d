/*
 * Holds an inflated fragment_account_private layout whose root LinearLayout is the only view it
 * exposes. No child views are looked up, so bind just checks and casts the root.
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

public final class FragmentAccountPrivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentAccountPrivateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root, so bind receives it rather than the
    // parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPrivateBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else dereferences rootView, and casting null succeeds.
    // Without this check, a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentAccountPrivateBinding((LinearLayout) rootView);
  }
}
