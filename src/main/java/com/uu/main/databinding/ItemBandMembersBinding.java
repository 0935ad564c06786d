/*
 * Binds the item_band_members layout to typed fields: a header image, a role container, name, fans
 * and role texts, and two plain views. inflate builds the tree and hands the root to bind. bind
 * looks up eight children by id in declaration order and, if any lookup returns null, throws
 * naming the first missing id. memberRoot is not looked up: it is the root view itself, so it and
 * getRoot return the same object.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemBandMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final FrameLayout layoutRole;

  @NonNull
  public final ConstraintLayout memberRoot;

  @NonNull
  public final View next;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvRoleTip;

  @NonNull
  public final View viewCheck;

  private ItemBandMembersBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHeader,
      @NonNull FrameLayout layoutRole, @NonNull ConstraintLayout memberRoot, @NonNull View next,
      @NonNull TextView tvFans, @NonNull TextView tvName, @NonNull TextView tvRole,
      @NonNull TextView tvRoleTip, @NonNull View viewCheck) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.layoutRole = layoutRole;
    this.memberRoot = memberRoot;
    this.next = next;
    this.tvFans = tvFans;
    this.tvName = tvName;
    this.tvRole = tvRole;
    this.tvRoleTip = tvRoleTip;
    this.viewCheck = viewCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root, not parent, which bind needs. Parent
    // only provides layout params and must be non-null when attachToParent is true, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_band_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandMembersBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for errors: when several views are missing, the message names whichever
      // comes first in this sequence, for example ivHeader before tvName.
      id = R.id.ivHeader;
      ImageView ivHeader = (ImageView) rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.layoutRole;
      FrameLayout layoutRole = (FrameLayout) rootView.findViewById(id);
      if (layoutRole == null) {
        break missingId;
      }

      // The root is cast rather than searched, so this step cannot break out. If the root is not a
      // ConstraintLayout, it throws ClassCastException instead of the missing-view error.
      ConstraintLayout memberRoot = (ConstraintLayout) rootView;

      id = R.id.next;
      // Looked up as a plain View, so any widget type with this id is accepted without a cast.
      View next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView tvFans = (TextView) rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = (TextView) rootView.findViewById(id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvRoleTip;
      TextView tvRoleTip = (TextView) rootView.findViewById(id);
      if (tvRoleTip == null) {
        break missingId;
      }

      id = R.id.viewCheck;
      View viewCheck = rootView.findViewById(id);
      if (viewCheck == null) {
        break missingId;
      }

      return new ItemBandMembersBinding((ConstraintLayout) rootView, ivHeader, layoutRole,
          memberRoot, next, tvFans, tvName, tvRole, tvRoleTip, viewCheck);
    }
    // Converts the int id to its package:id/name form, so the message names the view rather than a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
