/*
 * Binds the item_msg_refer_me layout, a ConstraintLayout root whose five required children include
 * the app's HeaderView under the like_head_iv id. Callers inflate through the static overloads or
 * pass an existing view to bind. Either way, bind resolves every child once, and the binding then
 * exposes only those references and the root. A missing child stops the bind with a
 * NullPointerException carrying that id's resource name.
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
import com.uu.main.widget.HeaderView;

public final class ItemMsgReferMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  /**
   * Typed as HeaderView, so the view under like_head_iv in this layout must be that class or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final HeaderView likeHeadIv;

  @NonNull
  public final TextView likeNickTv;

  @NonNull
  public final TextView likeTimeTv;

  @NonNull
  public final ImageView workCoverIv;

  private ItemMsgReferMeBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
      @NonNull HeaderView likeHeadIv, @NonNull TextView likeNickTv, @NonNull TextView likeTimeTv,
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
  public static ItemMsgReferMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgReferMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to get layout parameters and never lets the inflater
    // attach. attachToParent set to true then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_msg_refer_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgReferMeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the failing resource. Lookups run in field order, so the first missing id is the one
    // reported.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.like_head_iv;
      HeaderView likeHeadIv = (HeaderView) rootView.findViewById(id);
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

      return new ItemMsgReferMeBinding((ConstraintLayout) rootView, dividerLine, likeHeadIv,
          likeNickTv, likeTimeTv, workCoverIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
