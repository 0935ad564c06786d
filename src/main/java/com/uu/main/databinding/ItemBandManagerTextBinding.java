/*
 * Binds the item_band_manager_text row, a ConstraintLayout root with a divider, a next view, a
 * band content TextView and a tip TextView. inflate creates the tree and bind looks up the four
 * children in that order, stopping at the first absent one. The returned holder exposes each view
 * as a non-null public final field for callers to fill.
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

public final class ItemBandManagerTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View next;

  @NonNull
  public final TextView tvBandContent;

  @NonNull
  public final TextView tvTip;

  private ItemBandManagerTextBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View next, @NonNull TextView tvBandContent, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.divider = divider;
    this.next = next;
    this.tvBandContent = tvBandContent;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandManagerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandManagerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done after inflation rather than by the inflater. Passing true for
    // attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.item_band_manager_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandManagerTextBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.next;
      View next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      // id advances before each lookup. If divider and next exist but tvBandContent does not, the
      // break leaves id at R.id.tvBandContent, and tvTip is never searched.
      id = R.id.tvBandContent;
      TextView tvBandContent = (TextView) rootView.findViewById(id);
      if (tvBandContent == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new ItemBandManagerTextBinding((ConstraintLayout) rootView, divider, next,
          tvBandContent, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
