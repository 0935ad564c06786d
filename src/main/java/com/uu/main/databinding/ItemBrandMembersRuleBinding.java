/*
 * Gives typed access to the item_brand_members_rule layout, which holds a rule text view and a
 * viewCheck view. Either inflate method creates the tree and passes it to bind. Bind looks up both
 * children in a fixed order and returns them with the root in an immutable holder. If a lookup
 * fails, bind throws.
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

public final class ItemBrandMembersRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final View viewCheck;

  private ItemBrandMembersRuleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvRule,
      @NonNull View viewCheck) {
    this.rootView = rootView;
    this.tvRule = tvRule;
    this.viewCheck = viewCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandMembersRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandMembersRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's own root, which bind needs, while the parent
    // still sizes its layout parameters. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_brand_members_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandMembersRuleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are absent the exception names tvRule, the
      // first one checked.
      id = R.id.tvRule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.viewCheck;
      View viewCheck = rootView.findViewById(id);
      if (viewCheck == null) {
        break missingId;
      }

      return new ItemBrandMembersRuleBinding((ConstraintLayout) rootView, tvRule, viewCheck);
    }
    // getResourceName gives the full "package:id/name" form, so a missing viewCheck is reported by
    // name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
