/*
 * Binds the item_instrument_category layout to typed fields, so an adapter or screen reads two
 * images and a label without searching the tree again. inflate creates the views and delegates to
 * bind. bind checks iv, ivNext and tvCategory in that order and builds the holder only if all
 * three exist. layoutCategory and getRoot return the same ConstraintLayout.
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

public final class ItemInstrumentCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ConstraintLayout layoutCategory;

  @NonNull
  public final TextView tvCategory;

  /**
   * Private, so an instance only comes from bind with every reference already checked.
   */
  private ItemInstrumentCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivNext, @NonNull ConstraintLayout layoutCategory,
      @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivNext = ivNext;
    this.layoutCategory = layoutCategory;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstrumentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstrumentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only gives layout params here; attaching happens afterwards through
    // addView, and only when requested.
    View root = inflater.inflate(R.layout.item_instrument_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstrumentCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if iv and tvCategory are both
      // absent, the break at iv leaves R.id.iv in id, and tvCategory is never checked.
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      // The top view doubles as layoutCategory, so changing the layout's top view type breaks this
      // cast with ClassCastException.
      ConstraintLayout layoutCategory = (ConstraintLayout) rootView;

      id = R.id.tvCategory;
      TextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      return new ItemInstrumentCategoryBinding((ConstraintLayout) rootView, iv, ivNext,
          layoutCategory, tvCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
