/*
 * Wraps the item_instrument_image_add_default layout and exposes its single image as a typed
 * field. inflate builds the tree and bind checks for the image before it builds the holder. A
 * missing image ends in a NullPointerException whose message carries the resource name.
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

public final class ItemInstrumentImageAddDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImageAddDefault;

  /**
   * Private; bind is the only caller, and it runs only after the image is found.
   */
  private ItemInstrumentImageAddDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImageAddDefault) {
    this.rootView = rootView;
    this.ivImageAddDefault = ivImageAddDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstrumentImageAddDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstrumentImageAddDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching is requested, then adds the view to the parent by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_instrument_image_add_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstrumentImageAddDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // The resource id uses underscores while the field uses camel case, so a failure message
      // names iv_image_add_default, not ivImageAddDefault.
      id = R.id.iv_image_add_default;
      ImageView ivImageAddDefault = rootView.findViewById(id);
      if (ivImageAddDefault == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the top view of the layout is not a
      // ConstraintLayout.
      return new ItemInstrumentImageAddDefaultBinding((ConstraintLayout) rootView,
          ivImageAddDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
