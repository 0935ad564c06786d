/*
 * Binds the item_applyfor_members layout, exposing agree and refuse buttons, a header image, three
 * text views and memberRoot alongside the ConstraintLayout root. inflate creates the tree, and
 * bind walks the children in field order. It returns the holder only when each lookup succeeds,
 * and otherwise throws with the missing view's resource name. memberRoot and rootView are the same
 * object, so listeners or styling applied through either one affect the whole item.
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

public final class ItemApplyforMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnRefuse;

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

  private ItemApplyforMembersBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAgree,
      @NonNull Button btnRefuse, @NonNull ImageView ivHeader,
      @NonNull ConstraintLayout memberRoot, @NonNull TextView tvFans, @NonNull TextView tvName,
      @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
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
  public static ItemApplyforMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplyforMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params. The attach is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_applyfor_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplyforMembersBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup exits this block with id still on that child. For instance, if every other
    // view resolved and tvRole is missing, the message names tvRole.
    missingId: {
      id = R.id.btnAgree;
      Button btnAgree = (Button) rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnRefuse;
      Button btnRefuse = (Button) rootView.findViewById(id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = (ImageView) rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      // memberRoot is the root view itself rather than a child. It needs no lookup or null check,
      // and id is left on ivHeader at this point.
      ConstraintLayout memberRoot = (ConstraintLayout) rootView;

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

      // rootView is cast a second time here, and both casts succeed or fail together. A root that
      // is not a ConstraintLayout fails at the first cast above.
      return new ItemApplyforMembersBinding((ConstraintLayout) rootView, btnAgree, btnRefuse,
          ivHeader, memberRoot, tvFans, tvName, tvRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
