/*
 * Wraps the view tree of R.layout.activity_sys_setting, whose root is a FrameLayout, in a
 * ViewBinding. Both inflate overloads end in bind, which looks up no child views and only
 * null-checks and casts the root.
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

public final class ActivitySysSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivitySysSettingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySysSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySysSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params without attaching the root.
    // Attaching happens on the next lines, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sys_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySysSettingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout or subclass, or this cast throws ClassCastException.
    return new ActivitySysSettingBinding((FrameLayout) rootView);
  }
}
