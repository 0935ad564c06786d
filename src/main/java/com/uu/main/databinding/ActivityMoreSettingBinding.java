/*
 * Wraps the activity_more_setting layout, whose FrameLayout root is also exposed as the public
 * moreSetting field. bind null-checks and casts the root without any child lookups, so binding
 * fails only on a null root or one that is not a FrameLayout.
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

public final class ActivityMoreSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout as rootView. bind does not look it up by id.
   */
  @NonNull
  public final FrameLayout moreSetting;

  private ActivityMoreSettingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout moreSetting) {
    this.rootView = rootView;
    this.moreSetting = moreSetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a given parent only provides layout params. addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_more_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreSettingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root serves as moreSetting. The cast throws ClassCastException if the root is not a
    // FrameLayout.
    FrameLayout moreSetting = (FrameLayout) rootView;

    return new ActivityMoreSettingBinding((FrameLayout) rootView, moreSetting);
  }
}
