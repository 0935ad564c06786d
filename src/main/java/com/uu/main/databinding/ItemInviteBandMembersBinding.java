/*
 * Binds one member row of the item_invite_band_members layout: a button, an image, three labels
 * and the row's own ConstraintLayout. inflate creates the tree and passes it to bind. bind checks
 * btn, ivHeader, tvFans, tvName and tvRole in that order and builds the holder only if all five
 * are found. memberRoot and getRoot both return the top view, so callers can use either for
 * row-wide work such as click handling.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemInviteBandMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ConstraintLayout memberRoot;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRole;

  /**
   * Only bind calls this, after all five lookups succeed, so no field is null.
   */
  private ItemInviteBandMembersBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull ImageView ivHeader, @NonNull ConstraintLayout memberRoot, @NonNull TextView tvFans,
      @NonNull TextView tvName, @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivHeader = ivHeader;
    this.memberRoot = memberRoot;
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
  public static ItemInviteBandMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteBandMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only provides layout params during inflation; addView runs afterwards and
    // only on request, and a null parent then fails.
    View root = inflater.inflate(R.layout.item_invite_band_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteBandMembersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // Lookups run in field order, and the first miss stops the search. For example, if btn and
      // ivHeader are found but tvFans is missing, id still holds R.id.tvFans at the break, so the
      // message names tvFans even if tvName is missing too.
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      // memberRoot is the top view cast directly, not searched for; a top view of another type
      // throws ClassCastException here.
      ConstraintLayout memberRoot = (ConstraintLayout) rootView;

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

      // The last check; passing it means every required view exists, and the constructor call
      // cannot see a null.
      id = R.id.tvRole;
      TextView tvRole = rootView.findViewById(id);
      if (tvRole == null) {
        break missingId;
      }

      return new ItemInviteBandMembersBinding((ConstraintLayout) rootView, btn, ivHeader,
          memberRoot, tvFans, tvName, tvRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
