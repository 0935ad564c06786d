/*
 * Wraps the item_instrument_image_add layout, a ConstraintLayout with one image, so callers get
 * that image as a typed field. inflate creates the views and passes them to bind. bind looks up
 * ivImageAdd and either returns the holder or throws with that id's name.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemInstrumentImageAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImageAdd;

  /**
   * Reached only from bind, so ivImageAdd is never null.
   */
  private ItemInstrumentImageAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImageAdd) {
    this.rootView = rootView;
    this.ivImageAdd = ivImageAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstrumentImageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstrumentImageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params during inflation; a true attachToParent then adds
    // the view, and a null parent at that point fails.
    View root = inflater.inflate(R.layout.item_instrument_image_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstrumentImageAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    // With a single lookup, any failure report names ivImageAdd.
    missingId: {
      id = R.id.ivImageAdd;
      ImageView ivImageAdd = rootView.findViewById(id);
      if (ivImageAdd == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the layout's top view is not a ConstraintLayout.
      return new ItemInstrumentImageAddBinding((ConstraintLayout) rootView, ivImageAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
