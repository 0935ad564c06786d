/*
 * Keeps typed references to the views of the item_instrument_brand layout, whose top view is a
 * ConstraintLayout. inflate builds the tree and passes it to bind. bind looks up ivNext and
 * tvBrand in that order, fails on the first one that is absent, and builds the holder only when
 * both exist.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemInstrumentBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ConstraintLayout layoutBrand;

  @NonNull
  public final TextView tvBrand;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ItemInstrumentBrandBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNext,
      @NonNull ConstraintLayout layoutBrand, @NonNull TextView tvBrand) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.layoutBrand = layoutBrand;
    this.tvBrand = tvBrand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstrumentBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstrumentBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation; when attachToParent is true it is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_instrument_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstrumentBrandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      // layoutBrand is the same object as rootView and getRoot, obtained by a cast rather than a
      // lookup.
      ConstraintLayout layoutBrand = (ConstraintLayout) rootView;

      id = R.id.tvBrand;
      TextView tvBrand = rootView.findViewById(id);
      if (tvBrand == null) {
        break missingId;
      }

      return new ItemInstrumentBrandBinding((ConstraintLayout) rootView, ivNext, layoutBrand,
          tvBrand);
    }
    // getResourceName turns the numeric id into its resource name, so if ivNext is found but
    // tvBrand is absent the message ends in id/tvBrand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
