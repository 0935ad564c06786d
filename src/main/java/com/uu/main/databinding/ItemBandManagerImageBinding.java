/*
 * Binds the item_band_manager_image row, a ConstraintLayout root with a divider, a
 * RoundedImageView header, a next view and a tip TextView. inflate creates the tree and bind
 * resolves the four children by id in that order. bind stops at the first absent one and otherwise
 * returns a holder whose public final fields reference the live views.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.uu.main.R;

public final class ItemBandManagerImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RoundedImageView ivHeader;

  @NonNull
  public final View next;

  @NonNull
  public final TextView tvTip;

  private ItemBandManagerImageBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RoundedImageView ivHeader, @NonNull View next, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivHeader = ivHeader;
    this.next = next;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandManagerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from its own XML, so the caller or a
    // later parent must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandManagerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_band_manager_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandManagerImageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      // The cast precedes the null check. A plain ImageView carrying this id throws
      // ClassCastException, not the missing-view message.
      RoundedImageView ivHeader = (RoundedImageView) rootView.findViewById(id);
      if (ivHeader == null) {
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

      return new ItemBandManagerImageBinding((ConstraintLayout) rootView, divider, ivHeader, next,
          tvTip);
    }
    // id holds whichever lookup failed last. A missing next view, for example, yields the message
    // with the resource name of R.id.next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
