/*
 * Wraps the layout_band_empty_work layout, which exposes no child views, so the binding carries
 * only its LinearLayout root. inflate builds the tree, and bind only checks and casts that root.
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

import java.util.Objects;

public final class LayoutBandEmptyWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutBandEmptyWorkBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBandEmptyWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBandEmptyWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_band_empty_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBandEmptyWorkBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation. A null rootView throws
    // NullPointerException with the message rootView, and a non-LinearLayout root throws
    // ClassCastException on the next line.
    Objects.requireNonNull(rootView, "rootView");

    return new LayoutBandEmptyWorkBinding((LinearLayout) rootView);
  }
}
