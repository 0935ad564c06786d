/*
 * Holds ready references to the views of the item_band_add_type layout, which is a
 * ConstraintLayout root holding a check view and a TextView. The inflate methods build the view
 * tree and pass its root to bind. bind finds each child by id once, so callers reach the views
 * through final fields instead of searching again.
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

public final class ItemBandAddTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View check;

  @NonNull
  public final TextView tvType;

  private ItemBandAddTypeBinding(@NonNull ConstraintLayout rootView, @NonNull View check,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.check = check;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandAddTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandAddTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // the add happens below. A true attachToParent with a null parent fails at addView, so callers
    // must pass a parent whenever they ask to attach.
    View root = inflater.inflate(R.layout.item_band_add_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandAddTypeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.check;
      View check = rootView.findViewById(id);
      // On this miss, id still holds R.id.check, so the message below names that resource. If
      // check is found but tvType is absent, id has already moved on to R.id.tvType, and that name
      // is reported instead.
      if (check == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemBandAddTypeBinding((ConstraintLayout) rootView, check, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
