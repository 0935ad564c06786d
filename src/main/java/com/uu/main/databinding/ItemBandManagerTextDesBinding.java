/*
 * Binds the item_band_manager_text_des row, a ConstraintLayout root with a next view, a
 * description TextView and a tip TextView. inflate builds the tree and bind resolves the three
 * children by id in that order. bind stops at the first absent one and otherwise returns a holder
 * whose public final fields reference the live views.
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

public final class ItemBandManagerTextDesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View next;

  @NonNull
  public final TextView tvBrandDes;

  @NonNull
  public final TextView tvTip;

  private ItemBandManagerTextDesBinding(@NonNull ConstraintLayout rootView, @NonNull View next,
      @NonNull TextView tvBrandDes, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.next = next;
    this.tvBrandDes = tvBrandDes;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandManagerTextDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandManagerTextDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams for the root. The separate addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_band_manager_text_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandManagerTextDesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.next;
      View next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.tvBrandDes;
      TextView tvBrandDes = (TextView) rootView.findViewById(id);
      if (tvBrandDes == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // This runs only once next, tvBrandDes and tvTip have all been found. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemBandManagerTextDesBinding((ConstraintLayout) rootView, next, tvBrandDes, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
