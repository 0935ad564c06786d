/*
 * Binds the item_band_add_recruit layout: a CardView root holding two LinearLayoutCompat rows with
 * their role and role-description text views and tips, plus three plain views, divider, next and
 * next1. Both inflate overloads lead to bind, which resolves all nine children in field order. It
 * returns a holder only if each is found, and otherwise throws a NullPointerException naming the
 * first absent view.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemBandAddRecruitBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View next;

  @NonNull
  public final View next1;

  @NonNull
  public final LinearLayoutCompat roleDesLayout;

  @NonNull
  public final LinearLayoutCompat roleLayout;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvRoleDes;

  @NonNull
  public final TextView tvRoleDesTip;

  @NonNull
  public final TextView tvRoleTip;

  private ItemBandAddRecruitBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull View next, @NonNull View next1, @NonNull LinearLayoutCompat roleDesLayout,
      @NonNull LinearLayoutCompat roleLayout, @NonNull TextView tvRole,
      @NonNull TextView tvRoleDes, @NonNull TextView tvRoleDesTip, @NonNull TextView tvRoleTip) {
    this.rootView = rootView;
    this.divider = divider;
    this.next = next;
    this.next1 = next1;
    this.roleDesLayout = roleDesLayout;
    this.roleLayout = roleLayout;
    this.tvRole = tvRole;
    this.tvRoleDes = tvRoleDes;
    this.tvRoleDesTip = tvRoleDesTip;
    this.tvRoleTip = tvRoleTip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandAddRecruitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandAddRecruitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but is not attached by the inflater.
    // The flag below does that, and it requires a non-null parent when true.
    View root = inflater.inflate(R.layout.item_band_add_recruit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandAddRecruitBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id on the child whose lookup returned null, so the reported name follows
    // the lookup order. A tree lacking both next1 and tvRole reports next1.
    missingId: {
      id = R.id.divider;
      // divider, next and next1 are read as plain View with no cast, so their type in the layout
      // can change freely. The LinearLayoutCompat and TextView lookups below throw
      // ClassCastException on a type mismatch instead.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.next;
      View next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next1;
      View next1 = rootView.findViewById(id);
      if (next1 == null) {
        break missingId;
      }

      id = R.id.roleDesLayout;
      LinearLayoutCompat roleDesLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (roleDesLayout == null) {
        break missingId;
      }

      id = R.id.roleLayout;
      LinearLayoutCompat roleLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (roleLayout == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = (TextView) rootView.findViewById(id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvRoleDes;
      TextView tvRoleDes = (TextView) rootView.findViewById(id);
      if (tvRoleDes == null) {
        break missingId;
      }

      id = R.id.tvRoleDesTip;
      TextView tvRoleDesTip = (TextView) rootView.findViewById(id);
      if (tvRoleDesTip == null) {
        break missingId;
      }

      id = R.id.tvRoleTip;
      TextView tvRoleTip = (TextView) rootView.findViewById(id);
      if (tvRoleTip == null) {
        break missingId;
      }

      // The root must be a CardView for this cast, matching the CardView type returned by getRoot.
      return new ItemBandAddRecruitBinding((CardView) rootView, divider, next, next1, roleDesLayout,
          roleLayout, tvRole, tvRoleDes, tvRoleDesTip, tvRoleTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
