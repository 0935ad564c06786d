/*
 * Holds only the LinearLayout root of the layout_empty_collect layout, since no child views are
 * exposed. Inflation through either overload goes through bind, which wraps the root.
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

public final class LayoutEmptyCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutEmptyCollectBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater; the next step attaches it, and that step requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyCollectBinding bind(@NonNull View rootView) {
    // A null cast would not fail, so this check is what stops a binding from being built around a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutEmptyCollectBinding((LinearLayout) rootView);
  }
}
