/*
 * Binds the item_msg_like layout: a ConstraintLayout root with a divider, two ImageViews and two
 * TextViews, all required. The static inflate overloads create the view tree and hand it to bind.
 * bind looks the children up in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first missing id.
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

public final class ItemMsgLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView likeHeadIv;

  @NonNull
  public final TextView likeNickTv;

  @NonNull
  public final TextView likeTimeTv;

  @NonNull
  public final ImageView workCoverIv;

  private ItemMsgLikeBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
      @NonNull ImageView likeHeadIv, @NonNull TextView likeNickTv, @NonNull TextView likeTimeTv,
      @NonNull ImageView workCoverIv) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.likeHeadIv = likeHeadIv;
    this.likeNickTv = likeNickTv;
    this.likeTimeTv = likeTimeTv;
    this.workCoverIv = workCoverIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root carries no parent-derived layout parameters
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below, and attachToParent set to true with a null
    // parent throws at that call.
    View root = inflater.inflate(R.layout.item_msg_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgLikeBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so on break the id is the one that failed.
    // findViewById checks the root and all its descendants.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.like_head_iv;
      ImageView likeHeadIv = (ImageView) rootView.findViewById(id);
      if (likeHeadIv == null) {
        break missingId;
      }

      id = R.id.like_nick_tv;
      TextView likeNickTv = (TextView) rootView.findViewById(id);
      if (likeNickTv == null) {
        break missingId;
      }

      id = R.id.like_time_tv;
      TextView likeTimeTv = (TextView) rootView.findViewById(id);
      if (likeTimeTv == null) {
        break missingId;
      }

      id = R.id.work_cover_iv;
      ImageView workCoverIv = (ImageView) rootView.findViewById(id);
      if (workCoverIv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a ConstraintLayout.
      return new ItemMsgLikeBinding((ConstraintLayout) rootView, dividerLine, likeHeadIv,
          likeNickTv, likeTimeTv, workCoverIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
