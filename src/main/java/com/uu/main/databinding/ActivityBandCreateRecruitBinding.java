/*
 * Wraps the band recruit creation layout and exposes only its ConstraintLayout root. inflate
 * builds the tree and passes it to bind, which checks and casts the root.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ActivityBandCreateRecruitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityBandCreateRecruitBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBandCreateRecruitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBandCreateRecruitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by addView when asked, so the binding's root is the layout
    // itself; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_band_create_recruit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBandCreateRecruitBinding bind(@NonNull View rootView) {
    // bind looks up no children, so this null check is all it validates; a root of another type
    // fails on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityBandCreateRecruitBinding((ConstraintLayout) rootView);
  }
}
