/*
 * Binds the item_my_band layout, a CardView root with text views, an image and a location
 * LinearLayout. inflate builds the tree and passes the root to bind, which resolves each child by
 * ID in a fixed order and throws naming the first absent one. The root itself is exposed twice,
 * through getRoot and through rootCv.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemMyBandBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView builderTv;

  @NonNull
  public final ImageView ivBand;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final TextView memberNumTv;

  /**
   * rootCv refers to the same CardView object that getRoot returns, so changes through either
   * affect the one root view.
   */
  @NonNull
  public final CardView rootCv;

  @NonNull
  public final TextView tvBandLocation;

  @NonNull
  public final TextView tvBandName;

  @NonNull
  public final TextView tvBandStyle;

  private ItemMyBandBinding(@NonNull CardView rootView, @NonNull TextView builderTv,
      @NonNull ImageView ivBand, @NonNull LinearLayout layoutLocation,
      @NonNull TextView memberNumTv, @NonNull CardView rootCv, @NonNull TextView tvBandLocation,
      @NonNull TextView tvBandName, @NonNull TextView tvBandStyle) {
    this.rootView = rootView;
    this.builderTv = builderTv;
    this.ivBand = ivBand;
    this.layoutLocation = layoutLocation;
    this.memberNumTv = memberNumTv;
    this.rootCv = rootCv;
    this.tvBandLocation = tvBandLocation;
    this.tvBandName = tvBandName;
    this.tvBandStyle = tvBandStyle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the parent's layout params on the root but returns the root
    // itself; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_my_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBandBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.builderTv;
      TextView builderTv = rootView.findViewById(id);
      if (builderTv == null) {
        break missingId;
      }

      id = R.id.ivBand;
      ImageView ivBand = rootView.findViewById(id);
      if (ivBand == null) {
        break missingId;
      }

      id = R.id.layoutLocation;
      LinearLayout layoutLocation = rootView.findViewById(id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.memberNumTv;
      TextView memberNumTv = rootView.findViewById(id);
      if (memberNumTv == null) {
        break missingId;
      }

      // rootCv is taken from the root by a cast rather than a lookup, so it can never be missing
      // and id is not updated. A root that is not a CardView throws ClassCastException here,
      // before the later lookups run.
      CardView rootCv = (CardView) rootView;

      id = R.id.tvBandLocation;
      TextView tvBandLocation = rootView.findViewById(id);
      if (tvBandLocation == null) {
        break missingId;
      }

      id = R.id.tvBandName;
      TextView tvBandName = rootView.findViewById(id);
      if (tvBandName == null) {
        break missingId;
      }

      id = R.id.tvBandStyle;
      TextView tvBandStyle = rootView.findViewById(id);
      if (tvBandStyle == null) {
        break missingId;
      }

      return new ItemMyBandBinding((CardView) rootView, builderTv, ivBand, layoutLocation,
          memberNumTv, rootCv, tvBandLocation, tvBandName, tvBandStyle);
    }
    // Example: if builderTv, ivBand, layoutLocation and memberNumTv are found but tvBandLocation
    // is not, id holds R.id.tvBandLocation and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
