/*
 * Wraps the item_image_add_default layout, exposing its ConstraintLayout root and the ImageView
 * with id iv_image_add_default. inflate builds the tree and passes it to bind. bind returns the
 * binding when that ImageView is found and otherwise throws a NullPointerException carrying its
 * resource name.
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

public final class ItemImageAddDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImageAddDefault;

  private ItemImageAddDefaultBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemImageAddDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageAddDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params while the inflated root is what gets returned; the addView below
    // runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_image_add_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageAddDefaultBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.iv_image_add_default;
      // Any ImageView or subclass under this id is accepted; another view type throws
      // ClassCastException at this assignment.
      ImageView ivImageAddDefault = rootView.findViewById(id);
      if (ivImageAddDefault == null) {
        break missingId;
      }

      // The top view must be a ConstraintLayout or the cast fails.
      return new ItemImageAddDefaultBinding((ConstraintLayout) rootView, ivImageAddDefault);
    }
    // id can only be iv_image_add_default here, the single view checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
