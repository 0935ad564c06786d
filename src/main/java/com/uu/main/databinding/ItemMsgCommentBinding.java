/*
 * Binds the item_msg_comment layout. bind locates six required children by id under a
 * ConstraintLayout root and keeps them in final fields, and both inflate overloads end in bind. If
 * any child is absent, bind throws a NullPointerException naming that id's resource name rather
 * than returning a partial binding. After construction the object only holds references and does
 * no further lookups.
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

public final class ItemMsgCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * Typed as a plain View, so its lookup needs no cast and accepts any kind of view under
   * divider_line.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView likeHeadIv;

  @NonNull
  public final TextView likeNickTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView workCoverIv;

  private ItemMsgCommentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTv,
      @NonNull View dividerLine, @NonNull ImageView likeHeadIv, @NonNull TextView likeNickTv,
      @NonNull TextView titleTv, @NonNull ImageView workCoverIv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.dividerLine = dividerLine;
    this.likeHeadIv = likeHeadIv;
    this.likeNickTv = likeNickTv;
    this.titleTv = titleTv;
    this.workCoverIv = workCoverIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but without attaching, so the root gets layout parameters from the
    // parent. Attaching is then done by hand, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the child that was missing. If several
    // are missing, the first in this order is reported: for example, with both title_tv and
    // work_cover_iv absent, the message names title_tv.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = (TextView) rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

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

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.work_cover_iv;
      ImageView workCoverIv = (ImageView) rootView.findViewById(id);
      if (workCoverIv == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type,
      // even when all six children exist.
      return new ItemMsgCommentBinding((ConstraintLayout) rootView, contentTv, dividerLine,
          likeHeadIv, likeNickTv, titleTv, workCoverIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
