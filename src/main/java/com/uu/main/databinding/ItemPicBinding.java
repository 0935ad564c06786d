/*
 * Binds the item_pic layout, a LinearLayout root holding a CustomBanner, a CardView and a
 * HomeUserView, to typed fields. inflate creates the tree and delegates to bind. bind resolves
 * banner_pic, card_view and head_pv in that order and fails with a NullPointerException carrying
 * the resource name of the first one not found.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.CustomBanner;
import com.uu.main.widget.HomeUserView;

public final class ItemPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomBanner bannerPic;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final HomeUserView headPv;

  private ItemPicBinding(@NonNull LinearLayout rootView, @NonNull CustomBanner bannerPic,
      @NonNull CardView cardView, @NonNull HomeUserView headPv) {
    this.rootView = rootView;
    this.bannerPic = bannerPic;
    this.cardView = cardView;
    this.headPv = headPv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no parent-derived layout
    // params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both card_view and head_pv are absent,
      // the message names card_view.
      id = R.id.banner_pic;
      CustomBanner bannerPic = rootView.findViewById(id);
      if (bannerPic == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.head_pv;
      HomeUserView headPv = rootView.findViewById(id);
      if (headPv == null) {
        break missingId;
      }

      return new ItemPicBinding((LinearLayout) rootView, bannerPic, cardView, headPv);
    }
    // Turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
