/*
 * Binds the item_band_member layout, a root holding five views, to typed fields. Either inflate
 * overload builds the tree and passes its root to bind. bind finds each child by id in a fixed
 * order and builds the binding only if all five exist; otherwise it throws, naming the first id it
 * failed to find. The fields are final, so a binding always points at the views it was built from.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.uu.main.R;

public final class ItemBandMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView builderIv;

  @NonNull
  public final RoundedImageView headIv;

  @NonNull
  public final RelativeLayout headRl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView roleTv;

  private ItemBandMemberBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView builderIv,
      @NonNull RoundedImageView headIv, @NonNull RelativeLayout headRl, @NonNull TextView nameTv,
      @NonNull TextView roleTv) {
    this.rootView = rootView;
    this.builderIv = builderIv;
    this.headIv = headIv;
    this.headRl = headRl;
    this.nameTv = nameTv;
    this.roleTv = roleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is the layout root rather than parent, which bind
    // expects. Parent only supplies layout params, and when attachToParent is true it must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_band_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandMemberBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that was missing.
      // A view found with the wrong type throws ClassCastException instead.
      id = R.id.builder_iv;
      ImageView builderIv = (ImageView) rootView.findViewById(id);
      if (builderIv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      RoundedImageView headIv = (RoundedImageView) rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.head_rl;
      RelativeLayout headRl = (RelativeLayout) rootView.findViewById(id);
      if (headRl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.role_tv;
      TextView roleTv = (TextView) rootView.findViewById(id);
      if (roleTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemBandMemberBinding((ConstraintLayout) rootView, builderIv, headIv, headRl,
          nameTv, roleTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends with something like id/head_iv rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
