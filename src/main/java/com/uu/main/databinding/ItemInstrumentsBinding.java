/*
 * Holds the icon and label of the item_instruments layout as typed fields. inflate builds the
 * views and passes the top view to bind. bind looks up icon and then tvInstrument, throws on the
 * first one that is missing, and builds the holder only when both exist.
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

public final class ItemInstrumentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvInstrument;

  /**
   * Private, so every instance comes from bind with both views present.
   */
  private ItemInstrumentsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView tvInstrument) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvInstrument = tvInstrument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstrumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstrumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; with attachToParent true the view is added afterwards, so
    // that case needs a parent.
    View root = inflater.inflate(R.layout.item_instruments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstrumentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // Reached only when icon exists. If both views are absent, the message names icon, because
      // the break there leaves R.id.icon in id.
      id = R.id.tvInstrument;
      TextView tvInstrument = rootView.findViewById(id);
      if (tvInstrument == null) {
        break missingId;
      }

      // Needs a ConstraintLayout top view; any other type throws ClassCastException.
      return new ItemInstrumentsBinding((ConstraintLayout) rootView, icon, tvInstrument);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
