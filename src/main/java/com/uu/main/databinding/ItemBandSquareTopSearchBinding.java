/*
 * Binds a small layout rooted at a ConstraintLayout to its three child views: a content layout, a
 * text view and a plain View. inflate builds the layout and ends by calling bind. bind checks each
 * id and throws if any is absent, so a returned binding always has all three fields set.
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

public final class ItemBandSquareTopSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tvTopSearch;

  @NonNull
  public final View viewSearch;

  private ItemBandSquareTopSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView tvTopSearch,
      @NonNull View viewSearch) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvTopSearch = tvTopSearch;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandSquareTopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandSquareTopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given; the parent supplies layout
    // params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_band_square_top_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandSquareTopSearchBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in order contentLayout, tvTopSearch, viewSearch, and the first one that is
    // null ends the block with id pointing at it.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvTopSearch;
      TextView tvTopSearch = rootView.findViewById(id);
      if (tvTopSearch == null) {
        break missingId;
      }

      id = R.id.viewSearch;
      View viewSearch = rootView.findViewById(id);
      if (viewSearch == null) {
        break missingId;
      }

      // Only reached when all three lookups returned views; the cast requires the layout root to
      // be a ConstraintLayout.
      return new ItemBandSquareTopSearchBinding((ConstraintLayout) rootView, contentLayout,
          tvTopSearch, viewSearch);
    }
    // For example, if viewSearch is missing, id still equals R.id.viewSearch here and its resource
    // name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
