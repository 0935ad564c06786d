/*
 * Binds a layout rooted at a ConstraintLayout to a tag text view and a plain View. inflate creates
 * the layout and hands it to bind, and bind may also be used directly on an existing view. bind
 * throws if either child is missing.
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

public final class ItemBandTagSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSearchTag;

  @NonNull
  public final View viewSelected;

  private ItemBandTagSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSearchTag, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.tvSearchTag = tvSearchTag;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandTagSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandTagSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from the parent without being added to it; adding depends only
    // on attachToParent.
    View root = inflater.inflate(R.layout.item_band_tag_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandTagSearchBinding bind(@NonNull View rootView) {
    int id;
    // tvSearchTag is checked before viewSelected, so if both are absent the message names
    // tvSearchTag.
    missingId: {
      id = R.id.tvSearchTag;
      TextView tvSearchTag = rootView.findViewById(id);
      if (tvSearchTag == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      View viewSelected = rootView.findViewById(id);
      if (viewSelected == null) {
        break missingId;
      }

      // The cast expects the root view to be a ConstraintLayout.
      return new ItemBandTagSearchBinding((ConstraintLayout) rootView, tvSearchTag, viewSelected);
    }
    // id holds whichever lookup failed, and it is turned into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
