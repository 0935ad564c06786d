/*
 * Binds the item_photo_list layout, exposing a check FrameLayout, an image, a text view and a
 * plain view, plus the ConstraintLayout root under two names. inflate builds the tree and passes
 * the root to bind, which resolves each child by ID in a fixed order and throws naming the first
 * one absent.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemPhotoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout checkLayout;

  /**
   * imageRoot is the same ConstraintLayout that getRoot returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout imageRoot;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final View viewAlpha;

  private ItemPhotoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout checkLayout, @NonNull ConstraintLayout imageRoot,
      @NonNull ImageView ivShare, @NonNull TextView tvSelected, @NonNull View viewAlpha) {
    this.rootView = rootView;
    this.checkLayout = checkLayout;
    this.imageRoot = imageRoot;
    this.ivShare = ivShare;
    this.tvSelected = tvSelected;
    this.viewAlpha = viewAlpha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout params to the root
    // while returning the root itself; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_photo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.checkLayout;
      FrameLayout checkLayout = rootView.findViewById(id);
      if (checkLayout == null) {
        break missingId;
      }

      // imageRoot is taken by casting the root, not by lookup, so it cannot be missing and id
      // keeps R.id.checkLayout. A root of another type throws ClassCastException here, before
      // ivShare is sought.
      ConstraintLayout imageRoot = (ConstraintLayout) rootView;

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      TextView tvSelected = rootView.findViewById(id);
      if (tvSelected == null) {
        break missingId;
      }

      // viewAlpha only needs to be a View, so any widget class with this ID passes.
      id = R.id.viewAlpha;
      View viewAlpha = rootView.findViewById(id);
      if (viewAlpha == null) {
        break missingId;
      }

      return new ItemPhotoListBinding((ConstraintLayout) rootView, checkLayout, imageRoot, ivShare,
          tvSelected, viewAlpha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
