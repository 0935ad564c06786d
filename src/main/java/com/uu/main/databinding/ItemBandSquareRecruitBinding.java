/*
 * Binds the item_band_square_recruit layout, a ConstraintLayout root with a recruit text and a tag
 * view. inflate builds the tree and passes its root to bind, which finds the text and then the tag
 * by id and throws naming the first id that is absent.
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

public final class ItemBandSquareRecruitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRecruit;

  @NonNull
  public final View viewTag;

  private ItemBandSquareRecruitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRecruit, @NonNull View viewTag) {
    this.rootView = rootView;
    this.tvRecruit = tvRecruit;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandSquareRecruitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandSquareRecruitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root, not parent, which bind needs. Parent
    // only provides layout params and must be non-null when attachToParent is true, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_band_square_recruit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandSquareRecruitBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvRecruit;
      TextView tvRecruit = (TextView) rootView.findViewById(id);
      if (tvRecruit == null) {
        break missingId;
      }

      id = R.id.viewTag;
      View viewTag = rootView.findViewById(id);
      if (viewTag == null) {
        break missingId;
      }

      // Both lookups have succeeded by here. R.id.tvRecruit and R.id.viewTag are also used by the
      // square item binding, but findViewById only searches this rootView and its descendants, so
      // the two layouts never pick up each other's views.
      return new ItemBandSquareRecruitBinding((ConstraintLayout) rootView, tvRecruit, viewTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
