/*
 * Gives typed, null-checked access to the two tick views of the item_volume_tick layout under its
 * RelativeLayout root. Both inflate overloads build the view tree and end in bind, which does
 * every child lookup once.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemVolumeTickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View tickLong;

  @NonNull
  public final View tickShort;

  private ItemVolumeTickBinding(@NonNull RelativeLayout rootView, @NonNull View tickLong,
      @NonNull View tickShort) {
    this.rootView = rootView;
    this.tickLong = tickLong;
    this.tickShort = tickShort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVolumeTickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVolumeTickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, comes back for bind.
    // Attaching happens by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_volume_tick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVolumeTickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup. When a child is absent, the labeled block is left
      // with id naming exactly the first missing view; tickLong is checked before tickShort.
      id = R.id.tickLong;
      View tickLong = rootView.findViewById(id);
      if (tickLong == null) {
        break missingId;
      }

      id = R.id.tickShort;
      View tickShort = rootView.findViewById(id);
      if (tickShort == null) {
        break missingId;
      }

      return new ItemVolumeTickBinding((RelativeLayout) rootView, tickLong, tickShort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
