/*
 * Holds typed references to the views of the ucrop_crop_item layout so callers skip repeated id
 * lookups. Callers either inflate the layout, which hands the new root to bind, or pass an already
 * inflated root straight to bind. bind resolves each child by id and throws if any is absent, so
 * every field is non-null once an instance exists.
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

public final class UcropCropItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View icon;

  @NonNull
  public final ConstraintLayout layoutIcon;

  @NonNull
  public final TextView tvCrop;

  private UcropCropItemBinding(@NonNull ConstraintLayout rootView, @NonNull View icon,
      @NonNull ConstraintLayout layoutIcon, @NonNull TextView tvCrop) {
    this.rootView = rootView;
    this.icon = icon;
    this.layoutIcon = layoutIcon;
    this.tvCrop = tvCrop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcropCropItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcropCropItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent only supplies
    // layout parameters and the layout's own root is returned; the attach happens separately
    // below, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ucrop_crop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcropCropItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.icon;
      View icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layoutIcon;
      ConstraintLayout layoutIcon = rootView.findViewById(id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.tvCrop;
      TextView tvCrop = rootView.findViewById(id);
      if (tvCrop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type makes bind
      // throw ClassCastException.
      return new UcropCropItemBinding((ConstraintLayout) rootView, icon, layoutIcon, tvCrop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
