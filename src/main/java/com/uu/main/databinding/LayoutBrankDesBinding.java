/*
 * Binds the layout_brank_des layout, a ConstraintLayout root with two TextViews and a background
 * View, into an object of direct references. inflate builds the tree and calls bind, which finds
 * band_num_tv, bg_view and des_tv in that order and throws on the first one missing.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class LayoutBrankDesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bandNumTv;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView desTv;

  private LayoutBrankDesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bandNumTv,
      @NonNull View bgView, @NonNull TextView desTv) {
    this.rootView = rootView;
    this.bandNumTv = bandNumTv;
    this.bgView = bgView;
    this.desTv = desTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrankDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrankDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; parent only supplies its layout parameters, and
    // addView attaches it when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_brank_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrankDesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.band_num_tv;
      TextView bandNumTv = rootView.findViewById(id);
      if (bandNumTv == null) {
        break missingId;
      }

      id = R.id.bg_view;
      // Found as a plain View, so this lookup cannot fail on the widget's class.
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.des_tv;
      TextView desTv = rootView.findViewById(id);
      if (desTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if bind was given a root of
      // another type.
      return new LayoutBrankDesBinding((ConstraintLayout) rootView, bandNumTv, bgView, desTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
