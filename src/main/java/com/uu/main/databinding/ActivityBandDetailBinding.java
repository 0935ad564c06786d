/*
 * Wraps the band detail layout, whose FrameLayout root is the only view it exposes. inflate builds
 * the tree and bind checks and casts that root.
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

public final class ActivityBandDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityBandDetailBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBandDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBandDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps the returned root as the layout, not parent; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_band_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBandDetailBinding bind(@NonNull View rootView) {
    // bind's only validation; a root that is not a FrameLayout fails on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityBandDetailBinding((FrameLayout) rootView);
  }
}
