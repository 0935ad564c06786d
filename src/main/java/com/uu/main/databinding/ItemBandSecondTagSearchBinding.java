/*
 * Binds the item_band_second_tag_search layout, a ConstraintLayout root with a tag text and a
 * selection view. inflate builds the tree and passes its root to bind, which finds both views by
 * id, the text first, and throws naming the first id it cannot find.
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

public final class ItemBandSecondTagSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSearchTag;

  @NonNull
  public final View viewSelected;

  private ItemBandSecondTagSearchBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemBandSecondTagSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandSecondTagSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root, not parent, which bind needs. Parent
    // only provides layout params and must be non-null when attachToParent is true, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_band_second_tag_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandSecondTagSearchBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvSearchTag;
      TextView tvSearchTag = (TextView) rootView.findViewById(id);
      if (tvSearchTag == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      // Kept as a plain View, so no cast is made and any widget with this id passes.
      View viewSelected = rootView.findViewById(id);
      if (viewSelected == null) {
        break missingId;
      }

      return new ItemBandSecondTagSearchBinding((ConstraintLayout) rootView, tvSearchTag,
          viewSelected);
    }
    // If both views are missing, id still holds R.id.tvSearchTag, because the first break leaves
    // before id is reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
