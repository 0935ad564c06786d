/*
 * Wraps a user card layout with a ConstraintLayout root in a binding with nine child views:
 * avatar, nickname, content text, like controls, reply row and a sex marker. bind looks up each
 * child by ID in order and stops at the first missing one, throwing a NullPointerException with
 * that ID's resource name. Only a complete lookup produces a binding, and getRoot returns the same
 * root view that was bound.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class FragmentDanmuUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView headerIv;

  @NonNull
  public final LinearLayout likeCommentLl;

  @NonNull
  public final TextView likeTv;

  /**
   * likeView and sex are typed as plain View, so bind performs no cast for them and any view class
   * under these IDs works.
   */
  @NonNull
  public final View likeView;

  @NonNull
  public final TextView nickTv;

  @NonNull
  public final LinearLayout replyLl;

  @NonNull
  public final View sex;

  @NonNull
  public final ConstraintLayout topUser;

  /**
   * Private constructor reached only from bind once all nine lookups have returned non-null views.
   */
  private FragmentDanmuUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull ImageView headerIv,
      @NonNull LinearLayout likeCommentLl, @NonNull TextView likeTv, @NonNull View likeView,
      @NonNull TextView nickTv, @NonNull LinearLayout replyLl, @NonNull View sex,
      @NonNull ConstraintLayout topUser) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.headerIv = headerIv;
    this.likeCommentLl = likeCommentLl;
    this.likeTv = likeTv;
    this.likeView = likeView;
    this.nickTv = nickTv;
    this.replyLl = replyLl;
    this.sex = sex;
    this.topUser = topUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDanmuUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDanmuUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the inflated root to the parent only when asked, and returns the layout root itself. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_danmu_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDanmuUserBinding bind(@NonNull View rootView) {
    // Holds the most recent lookup ID so a break leaves the missing view's ID available for the
    // message.
    int id;
    missingId: {
      // Lookups run in this order, so if both content_tv and like_tv are missing, only content_tv
      // is reported.
      id = R.id.content_tv;
      TextView contentTv = (TextView) rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.header_iv;
      ImageView headerIv = (ImageView) rootView.findViewById(id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.like_comment_ll;
      LinearLayout likeCommentLl = (LinearLayout) rootView.findViewById(id);
      if (likeCommentLl == null) {
        break missingId;
      }

      id = R.id.like_tv;
      TextView likeTv = (TextView) rootView.findViewById(id);
      if (likeTv == null) {
        break missingId;
      }

      id = R.id.like_view;
      View likeView = rootView.findViewById(id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.nick_tv;
      TextView nickTv = (TextView) rootView.findViewById(id);
      if (nickTv == null) {
        break missingId;
      }

      id = R.id.reply_ll;
      LinearLayout replyLl = (LinearLayout) rootView.findViewById(id);
      if (replyLl == null) {
        break missingId;
      }

      id = R.id.sex;
      View sex = rootView.findViewById(id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.top_user;
      ConstraintLayout topUser = (ConstraintLayout) rootView.findViewById(id);
      if (topUser == null) {
        break missingId;
      }

      // Any root that is not a ConstraintLayout throws ClassCastException here, after the child
      // lookups have already succeeded.
      return new FragmentDanmuUserBinding((ConstraintLayout) rootView, contentTv, headerIv,
          likeCommentLl, likeTv, likeView, nickTv, replyLl, sex, topUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
