/*
 * Binds the item_band_change_manager_other_manager row, a ConstraintLayout root with a header
 * image, a name TextView, a tip TextView and a check view. inflate builds the tree and bind looks
 * up the four children in the order ivHeader, tvName, tvTip, viewCheck. It stops at the first one
 * that is absent. The resulting holder exposes every view as a non-null public field, and
 * memberRoot is the root object itself.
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

public final class ItemBandChangeManagerOtherManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ConstraintLayout memberRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewCheck;

  private ItemBandChangeManagerOtherManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeader, @NonNull ConstraintLayout memberRoot, @NonNull TextView tvName,
      @NonNull TextView tvTip, @NonNull View viewCheck) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.memberRoot = memberRoot;
    this.tvName = tvName;
    this.tvTip = tvTip;
    this.viewCheck = viewCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandChangeManagerOtherManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandChangeManagerOtherManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here; the parent only supplies LayoutParams, and
    // the manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_band_change_manager_other_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandChangeManagerOtherManagerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivHeader;
      ImageView ivHeader = (ImageView) rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      // memberRoot aliases the root instead of coming from a child lookup, so it cannot be missing
      // and equals getRoot().
      ConstraintLayout memberRoot = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Only the first absent view is ever reported. If both tvTip and viewCheck are missing, the
      // break at tvTip leaves id at R.id.tvTip, and viewCheck is never checked.
      id = R.id.viewCheck;
      View viewCheck = rootView.findViewById(id);
      if (viewCheck == null) {
        break missingId;
      }

      return new ItemBandChangeManagerOtherManagerBinding((ConstraintLayout) rootView, ivHeader,
          memberRoot, tvName, tvTip, viewCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
