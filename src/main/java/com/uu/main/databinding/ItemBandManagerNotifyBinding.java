/*
 * Binds the item_band_manager_notify row, a ConstraintLayout root holding a newMsg view, a next
 * view and a tip TextView. inflate builds the tree and bind finds the three children by id. It
 * returns a holder whose public final fields let callers show or hide those views and set the tip
 * text without searching again.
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

public final class ItemBandManagerNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View newMsg;

  @NonNull
  public final View next;

  @NonNull
  public final TextView tvTip;

  private ItemBandManagerNotifyBinding(@NonNull ConstraintLayout rootView, @NonNull View newMsg,
      @NonNull View next, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.newMsg = newMsg;
    this.next = next;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandManagerNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandManagerNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only shapes LayoutParams. The manual addView
    // below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_band_manager_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandManagerNotifyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.newMsg;
      View newMsg = rootView.findViewById(id);
      if (newMsg == null) {
        break missingId;
      }

      id = R.id.next;
      View next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // This is reached only after all three lookups return non-null views. The root cast throws
      // ClassCastException if the inflated layout's root is not a ConstraintLayout.
      return new ItemBandManagerNotifyBinding((ConstraintLayout) rootView, newMsg, next, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
