/*
 * Gives typed access to the views of one inflated layout whose root is a CardView: a blur image,
 * an inner layout, a rounded band image and five text views. An instance is created either by
 * inflate, which builds the layout and then calls bind, or by calling bind directly on a view that
 * was inflated elsewhere. bind looks up each child in a fixed order and either returns a fully
 * filled instance or throws, so every public field of a returned object is non-null.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.uu.main.R;

public final class ItemBandSquareSearchBandBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView idBlur;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final RoundedImageView ivBand;

  @NonNull
  public final TextView tvBandName;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvRecruit;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvTag;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private ItemBandSquareSearchBandBinding(@NonNull CardView rootView, @NonNull ImageView idBlur,
      @NonNull ConstraintLayout innerLayout, @NonNull RoundedImageView ivBand,
      @NonNull TextView tvBandName, @NonNull TextView tvCity, @NonNull TextView tvRecruit,
      @NonNull TextView tvStyle, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.idBlur = idBlur;
    this.innerLayout = innerLayout;
    this.ivBand = ivBand;
    this.tvBandName = tvBandName;
    this.tvCity = tvCity;
    this.tvRecruit = tvRecruit;
    this.tvStyle = tvStyle;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandSquareSearchBandBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandSquareSearchBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params for the root, and
    // the attach step below is driven by attachToParent alone.
    View root = inflater.inflate(R.layout.item_band_square_search_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandSquareSearchBandBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks to the code after it, and id still holds the id of the
    // view that was not found.
    missingId: {
      id = R.id.idBlur;
      ImageView idBlur = rootView.findViewById(id);
      if (idBlur == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      ConstraintLayout innerLayout = rootView.findViewById(id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.ivBand;
      RoundedImageView ivBand = rootView.findViewById(id);
      if (ivBand == null) {
        break missingId;
      }

      id = R.id.tvBandName;
      TextView tvBandName = rootView.findViewById(id);
      if (tvBandName == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvRecruit;
      TextView tvRecruit = rootView.findViewById(id);
      if (tvRecruit == null) {
        break missingId;
      }

      id = R.id.tvStyle;
      TextView tvStyle = rootView.findViewById(id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a CardView; any other root type throws
      // ClassCastException here.
      return new ItemBandSquareSearchBandBinding((CardView) rootView, idBlur, innerLayout, ivBand,
          tvBandName, tvCity, tvRecruit, tvStyle, tvTag);
    }
    // Reached only through a break. Lookups stop at the first miss, so if tvCity and tvTag are
    // both absent, only tvCity's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
