/*
 * Binds the item_brand_recruit layout: a rounded header image, a next view and four text views,
 * plus the root itself exposed as memberRoot. Inflating creates the tree and passes it to bind.
 * Bind resolves the six children one by one, stopping at the first absent ID, and returns them all
 * in one immutable holder.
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

public final class ItemBrandRecruitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivHeader;

  /**
   * Refers to the same object as rootView and getRoot, because bind takes it from the root without
   * a lookup.
   */
  @NonNull
  public final ConstraintLayout memberRoot;

  @NonNull
  public final View next;

  @NonNull
  public final TextView tvBandNum;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRole;

  private ItemBrandRecruitBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivHeader, @NonNull ConstraintLayout memberRoot, @NonNull View next,
      @NonNull TextView tvBandNum, @NonNull TextView tvFans, @NonNull TextView tvName,
      @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.memberRoot = memberRoot;
    this.next = next;
    this.tvBandNum = tvBandNum;
    this.tvFans = tvFans;
    this.tvName = tvName;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandRecruitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandRecruitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, which bind requires, while the parent
    // still supplies layout parameters. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_brand_recruit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandRecruitBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ivHeader;
      // The lookup result is cast to RoundedImageView, so a view of another class under this ID
      // throws ClassCastException rather than reaching the null check.
      RoundedImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      // The root is cast with no ID check, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before any later lookup.
      ConstraintLayout memberRoot = (ConstraintLayout) rootView;

      // Each step assigns id before its lookup, so the failure message names the view that was
      // missing. For example, if tvFans is absent, the exception reports the tvFans name even
      // though ivHeader, next and tvBandNum were found.
      id = R.id.next;
      View next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.tvBandNum;
      TextView tvBandNum = rootView.findViewById(id);
      if (tvBandNum == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = rootView.findViewById(id);
      if (tvRole == null) {
        break missingId;
      }

      return new ItemBrandRecruitBinding((ConstraintLayout) rootView, ivHeader, memberRoot, next,
          tvBandNum, tvFans, tvName, tvRole);
    }
    // getResourceName turns the integer ID into the "package:id/name" form, used in the message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
