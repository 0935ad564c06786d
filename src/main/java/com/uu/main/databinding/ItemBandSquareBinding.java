/*
 * Binds the item_band_square layout, whose root is a CardView, to typed fields: a button text, a
 * band image, a location row with its text, band name, style and recruit texts, and two plain
 * views. inflate builds the tree and passes the root to bind. bind looks up nine children by id in
 * a fixed order and builds the binding only if every lookup succeeds. The first miss ends the
 * search and is reported by resource name.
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

public final class ItemBandSquareBinding implements ViewBinding {
  /**
   * Typed as CardView, so bind requires the inflated root to be a CardView and getRoot returns
   * that type.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Declared as a TextView, so bind accepts any TextView subclass, Button included, for this id.
   */
  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView ivBand;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final TextView tvBandLocation;

  @NonNull
  public final TextView tvBandName;

  @NonNull
  public final TextView tvBandStyle;

  @NonNull
  public final TextView tvRecruit;

  @NonNull
  public final View viewNext;

  @NonNull
  public final View viewTag;

  private ItemBandSquareBinding(@NonNull CardView rootView, @NonNull TextView btn,
      @NonNull ImageView ivBand, @NonNull LinearLayout layoutLocation,
      @NonNull TextView tvBandLocation, @NonNull TextView tvBandName,
      @NonNull TextView tvBandStyle, @NonNull TextView tvRecruit, @NonNull View viewNext,
      @NonNull View viewTag) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivBand = ivBand;
    this.layoutLocation = layoutLocation;
    this.tvBandLocation = tvBandLocation;
    this.tvBandName = tvBandName;
    this.tvBandStyle = tvBandStyle;
    this.tvRecruit = tvRecruit;
    this.viewNext = viewNext;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the layout root rather than parent, which bind
    // expects. Parent still supplies layout params and must be non-null when attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_band_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandSquareBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup. If, say, tvBandName were missing, id would hold
      // R.id.tvBandName at the break, and the three later views would never be searched.
      id = R.id.btn;
      TextView btn = (TextView) rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.ivBand;
      ImageView ivBand = (ImageView) rootView.findViewById(id);
      if (ivBand == null) {
        break missingId;
      }

      id = R.id.layoutLocation;
      LinearLayout layoutLocation = (LinearLayout) rootView.findViewById(id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.tvBandLocation;
      TextView tvBandLocation = (TextView) rootView.findViewById(id);
      if (tvBandLocation == null) {
        break missingId;
      }

      id = R.id.tvBandName;
      TextView tvBandName = (TextView) rootView.findViewById(id);
      if (tvBandName == null) {
        break missingId;
      }

      id = R.id.tvBandStyle;
      TextView tvBandStyle = (TextView) rootView.findViewById(id);
      if (tvBandStyle == null) {
        break missingId;
      }

      id = R.id.tvRecruit;
      TextView tvRecruit = (TextView) rootView.findViewById(id);
      if (tvRecruit == null) {
        break missingId;
      }

      id = R.id.viewNext;
      // viewNext and viewTag are looked up without casts, so any View type satisfies them.
      View viewNext = rootView.findViewById(id);
      if (viewNext == null) {
        break missingId;
      }

      id = R.id.viewTag;
      View viewTag = rootView.findViewById(id);
      if (viewTag == null) {
        break missingId;
      }

      // The CardView cast runs only after all nine lookups succeed, so a wrong root type shows as
      // ClassCastException, not a missing-view error.
      return new ItemBandSquareBinding((CardView) rootView, btn, ivBand, layoutLocation,
          tvBandLocation, tvBandName, tvBandStyle, tvRecruit, viewNext, viewTag);
    }
    // Resolves the id to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
