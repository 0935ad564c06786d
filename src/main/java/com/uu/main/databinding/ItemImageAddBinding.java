/*
 * Wraps the item_image_add layout, exposing its ConstraintLayout root and one ImageView with id
 * ivImageAdd. Both inflate overloads end in bind. bind either returns the binding or throws a
 * NullPointerException naming ivImageAdd when it is absent.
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

public final class ItemImageAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImageAdd;

  private ItemImageAddBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImageAdd) {
    this.rootView = rootView;
    this.ivImageAdd = ivImageAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root comes back instead of parent; parent is used for layout params and is
    // attached to only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_image_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageAddBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.ivImageAdd;
      ImageView ivImageAdd = rootView.findViewById(id);
      if (ivImageAdd == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout.
      return new ItemImageAddBinding((ConstraintLayout) rootView, ivImageAdd);
    }
    // With a single lookup, the only id that can reach here is ivImageAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
