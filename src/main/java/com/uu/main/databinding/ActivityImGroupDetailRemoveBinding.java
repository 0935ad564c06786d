/*
 * Binds the activity_im_group_detail_remove layout, a single FrameLayout root that serves as both
 * getRoot() and editFl. Views reach bind from an inflate overload or from a caller that inflated
 * them already. bind does no id lookups, so it fails only on a null root or on a root that is not
 * a FrameLayout.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ActivityImGroupDetailRemoveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout editFl;

  private ActivityImGroupDetailRemoveBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout editFl) {
    this.rootView = rootView;
    this.editFl = editFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImGroupDetailRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImGroupDetailRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_im_group_detail_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImGroupDetailRemoveBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so without this guard a null view would produce a binding
    // whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the editFl view.
    FrameLayout editFl = (FrameLayout) rootView;

    return new ActivityImGroupDetailRemoveBinding((FrameLayout) rootView, editFl);
  }
}
