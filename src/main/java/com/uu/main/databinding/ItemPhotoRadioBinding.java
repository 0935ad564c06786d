/*
 * Holds typed references to the views of the item_photo_radio layout: a ConstraintLayout root plus
 * group, iv, tvSelected and viewAlpha. Either inflate overload builds the view tree and hands the
 * root to bind, which looks up each child by id and constructs the binding only when all four are
 * found; otherwise it throws, naming the first missing id. Callers that already have an inflated
 * view can call bind directly.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemPhotoRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final View viewAlpha;

  private ItemPhotoRadioBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull ImageView iv, @NonNull TextView tvSelected, @NonNull View viewAlpha) {
    this.rootView = rootView;
    this.group = group;
    this.iv = iv;
    this.tvSelected = tvSelected;
    this.viewAlpha = viewAlpha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets its layout params be generated, but nothing is attached here,
    // so the returned view is the layout root rather than the parent; attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.item_photo_radio, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoRadioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      TextView tvSelected = rootView.findViewById(id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.viewAlpha;
      View viewAlpha = rootView.findViewById(id);
      if (viewAlpha == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ItemPhotoRadioBinding((ConstraintLayout) rootView, group, iv, tvSelected,
          viewAlpha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
