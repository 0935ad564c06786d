/*
 * Wraps the layout_empty_home_focus layout, exposing only its LinearLayout root and no child
 * views. Each inflate overload inflates the resource and passes the root on to bind.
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

public final class LayoutEmptyHomeFocusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutEmptyHomeFocusBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyHomeFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyHomeFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params only. If attachToParent is true it must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.layout_empty_home_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyHomeFocusBinding bind(@NonNull View rootView) {
    // The cast below accepts null without error, so this explicit check is the only guard against
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutEmptyHomeFocusBinding((LinearLayout) rootView);
  }
}
