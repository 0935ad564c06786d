/*
 * Gives typed access to the item_brand_members_rule_user layout, which has the same two views,
 * tvRule and viewCheck, as ItemBrandMembersRuleBinding but its own layout file. Inflating creates
 * the tree and passes it to bind. Bind checks each child in order and packages the results with
 * the root.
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

public final class ItemBrandMembersRuleUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final View viewCheck;

  private ItemBrandMembersRuleUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRule, @NonNull View viewCheck) {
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
  public static ItemBrandMembersRuleUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandMembersRuleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root rather than the parent, while the parent's
    // layout parameters still apply. Attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_brand_members_rule_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandMembersRuleUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // findViewById searches the root and its descendants. Its result is cast to the declared
      // type, so a view of another class under this ID throws ClassCastException here.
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

      // Casting the root to ConstraintLayout fails if the layout's top element has another type.
      return new ItemBrandMembersRuleUserBinding((ConstraintLayout) rootView, tvRule, viewCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
