/*
 * Binds the item_wheel_volume layout, a ConstraintLayout root holding one required TextView,
 * tvWheel. inflate creates the tree, and bind resolves and checks the child before the binding
 * object exists.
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

public final class ItemWheelVolumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvWheel;

  private ItemWheelVolumeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvWheel) {
    this.rootView = rootView;
    this.tvWheel = tvWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWheelVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWheelVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wheel_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWheelVolumeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvWheel;
      TextView tvWheel = rootView.findViewById(id);
      if (tvWheel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, so passing bind any other view
      // type fails here with a ClassCastException even when tvWheel is found.
      return new ItemWheelVolumeBinding((ConstraintLayout) rootView, tvWheel);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
