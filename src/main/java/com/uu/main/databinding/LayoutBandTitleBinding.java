/*
 * Binds the layout_band_title layout, whose root is a RelativeLayout, to an object holding a
 * FrameLayout, an ImageView, two TextViews and a plain View found under it. The inflate overloads
 * build the view tree and then call bind; bind can also be given a root inflated elsewhere.
 * Lookups run in field order and the first absent ID ends the search with a NullPointerException,
 * so no partly filled binding is returned.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class LayoutBandTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView rightConfirm;

  /**
   * Typed as plain View, so any widget class can carry the right_sort ID without a cast failure.
   */
  @NonNull
  public final View rightSort;

  @NonNull
  public final TextView titleTv;

  private LayoutBandTitleBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout backFl,
      @NonNull ImageView backIv, @NonNull TextView rightConfirm, @NonNull View rightSort,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.backIv = backIv;
    this.rightConfirm = rightConfirm;
    this.rightSort = rightSort;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBandTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBandTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_band_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBandTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_fl;
      FrameLayout backFl = rootView.findViewById(id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.right_confirm;
      TextView rightConfirm = rootView.findViewById(id);
      if (rightConfirm == null) {
        break missingId;
      }

      id = R.id.right_sort;
      View rightSort = rootView.findViewById(id);
      if (rightSort == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all five children are found, so a root of the
      // wrong type fails here with ClassCastException rather than earlier.
      return new LayoutBandTitleBinding((RelativeLayout) rootView, backFl, backIv, rightConfirm,
          rightSort, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
