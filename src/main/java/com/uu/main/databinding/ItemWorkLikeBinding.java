/*
 * Binds the item_work_like layout, exposing userHeadIv and userNickTv under a ConstraintLayout
 * root. bind must find both children before it builds the object, and the inflate overloads create
 * the tree first and then delegate to it.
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

public final class ItemWorkLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView userHeadIv;

  @NonNull
  public final TextView userNickTv;

  private ItemWorkLikeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView userHeadIv,
      @NonNull TextView userNickTv) {
    this.rootView = rootView;
    this.userHeadIv = userHeadIv;
    this.userNickTv = userNickTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the root is added to parent before bind runs. A failing bind then
    // throws while the view is already attached.
    View root = inflater.inflate(R.layout.item_work_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_head_iv;
      ImageView userHeadIv = rootView.findViewById(id);
      if (userHeadIv == null) {
        break missingId;
      }

      id = R.id.user_nick_tv;
      TextView userNickTv = rootView.findViewById(id);
      if (userNickTv == null) {
        break missingId;
      }

      return new ItemWorkLikeBinding((ConstraintLayout) rootView, userHeadIv, userNickTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException carrying the resource name. For example,
    // the message ends with id/user_nick_tv when only userHeadIv was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
