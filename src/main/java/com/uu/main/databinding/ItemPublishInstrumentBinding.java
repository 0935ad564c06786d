/*
 * Exposes the five child views of the item_publish_instrument layout, an image, three text views
 * and a viewCheck view, from a ConstraintLayout root. inflate creates the tree and passes its root
 * to bind. bind looks up the children by id in order and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find. Because the constructor is private,
 * bind is the only way to obtain an instance.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemPublishInstrumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final View viewCheck;

  /**
   * Stores the references without checks; bind has already ensured that none is null.
   */
  private ItemPublishInstrumentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tvBrand, @NonNull TextView tvCategory, @NonNull TextView tvModel,
      @NonNull View viewCheck) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvBrand = tvBrand;
    this.tvCategory = tvCategory;
    this.tvModel = tvModel;
    this.viewCheck = viewCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets inflation generate its layout params; false keeps the inflater from
    // attaching, and from returning the parent instead of the root.
    View root = inflater.inflate(R.layout.item_publish_instrument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishInstrumentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tvBrand;
      TextView tvBrand = rootView.findViewById(id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.viewCheck;
      View viewCheck = rootView.findViewById(id);
      if (viewCheck == null) {
        break missingId;
      }

      return new ItemPublishInstrumentBinding((ConstraintLayout) rootView, iv, tvBrand, tvCategory,
          tvModel, viewCheck);
    }
    // getResourceName turns the failing id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
