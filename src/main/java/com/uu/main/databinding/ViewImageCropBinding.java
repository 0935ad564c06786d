/*
 * Binds the image crop layout: a ConstraintLayout root holding an ImageView, an adjust
 * ConstraintLayout, a TextView tvJust and a plain View viewJust. The one-argument inflate forwards
 * to the three-argument form with no parent. That form inflates the layout detached, optionally
 * adds the root to the parent, and then calls bind. bind finds the four children in the order
 * adjust, image, tvJust, viewJust and stops at the first one missing.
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

/**
 * 图片裁切
 */
public final class ViewImageCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adjust;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvJust;

  @NonNull
  public final View viewJust;

  private ViewImageCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adjust, @NonNull ImageView image, @NonNull TextView tvJust,
      @NonNull View viewJust) {
    this.rootView = rootView;
    this.adjust = adjust;
    this.image = image;
    this.tvJust = tvJust;
    this.viewJust = viewJust;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView, not by the inflater, so passing true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageCropBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adjust;
      ConstraintLayout adjust = rootView.findViewById(id);
      if (adjust == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvJust;
      TextView tvJust = rootView.findViewById(id);
      if (tvJust == null) {
        break missingId;
      }

      id = R.id.viewJust;
      View viewJust = rootView.findViewById(id);
      if (viewJust == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a wrongly typed root would be.
      return new ViewImageCropBinding((ConstraintLayout) rootView, adjust, image, tvJust, viewJust);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
