/*
 * Binds the fragment_message_new layout to final fields for thirteen views: three LittleMsgView
 * entries, a MsgSystemView, a ConversationLayout, an AppBarLayout, a CoordinatorLayout, two plain
 * Views, a RelativeLayout and three TextViews. The inflate overloads produce the tree and call
 * bind. bind looks each id up in a fixed order and throws on the first miss, so getRoot and every
 * field are non-null on a returned object.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.uu.main.R;
import com.uu.main.widget.LittleMsgView;
import com.uu.main.widget.MsgSystemView;

public final class FragmentMessageNewBinding implements ViewBinding {
  /**
   * The ConstraintLayout handed to bind. Because its type differs, it cannot be the
   * CoordinatorLayout held in loginLayout, which must therefore be a descendant.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LittleMsgView commentMsg;

  @NonNull
  public final ConversationLayout conversationLayout;

  @NonNull
  public final LittleMsgView fansMsg;

  @NonNull
  public final LittleMsgView likeMsg;

  /**
   * Kept as a plain View, so any view type under this id is accepted; only its presence is
   * checked.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final CoordinatorLayout loginLayout;

  @NonNull
  public final RelativeLayout noticeRl;

  @NonNull
  public final TextView noticeTipsTv;

  @NonNull
  public final TextView openNotice;

  @NonNull
  public final MsgSystemView sysView;

  @NonNull
  public final TextView titleTv;

  /**
   * Called only from bind, once all thirteen lookups have returned views.
   */
  private FragmentMessageNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull LittleMsgView commentMsg,
      @NonNull ConversationLayout conversationLayout, @NonNull LittleMsgView fansMsg,
      @NonNull LittleMsgView likeMsg, @NonNull View line, @NonNull View line2,
      @NonNull CoordinatorLayout loginLayout, @NonNull RelativeLayout noticeRl,
      @NonNull TextView noticeTipsTv, @NonNull TextView openNotice,
      @NonNull MsgSystemView sysView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.commentMsg = commentMsg;
    this.conversationLayout = conversationLayout;
    this.fansMsg = fansMsg;
    this.likeMsg = likeMsg;
    this.line = line;
    this.line2 = line2;
    this.loginLayout = loginLayout;
    this.noticeRl = noticeRl;
    this.noticeTipsTv = noticeTipsTv;
    this.openNotice = openNotice;
    this.sysView = sysView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so this always gets the layout root back. With attachToParent
    // true, the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_message_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageNewBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id holds the id whose lookup returned null, and the views found before it are
    // discarded.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.comment_msg;
      LittleMsgView commentMsg = (LittleMsgView) rootView.findViewById(id);
      if (commentMsg == null) {
        break missingId;
      }

      id = R.id.conversation_layout;
      // A view under this id that is not a ConversationLayout throws ClassCastException rather
      // than taking the missing-id path; the same holds for each cast lookup.
      ConversationLayout conversationLayout = (ConversationLayout) rootView.findViewById(id);
      if (conversationLayout == null) {
        break missingId;
      }

      id = R.id.fans_msg;
      LittleMsgView fansMsg = (LittleMsgView) rootView.findViewById(id);
      if (fansMsg == null) {
        break missingId;
      }

      id = R.id.like_msg;
      LittleMsgView likeMsg = (LittleMsgView) rootView.findViewById(id);
      if (likeMsg == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      CoordinatorLayout loginLayout = (CoordinatorLayout) rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.notice_rl;
      RelativeLayout noticeRl = (RelativeLayout) rootView.findViewById(id);
      if (noticeRl == null) {
        break missingId;
      }

      id = R.id.notice_tips_tv;
      TextView noticeTipsTv = (TextView) rootView.findViewById(id);
      if (noticeTipsTv == null) {
        break missingId;
      }

      id = R.id.open_notice;
      TextView openNotice = (TextView) rootView.findViewById(id);
      if (openNotice == null) {
        break missingId;
      }

      id = R.id.sys_view;
      MsgSystemView sysView = (MsgSystemView) rootView.findViewById(id);
      if (sysView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast on rootView runs last, so a wrong root type only surfaces when
      // all ids are present.
      return new FragmentMessageNewBinding((ConstraintLayout) rootView, appbarLayout, commentMsg,
          conversationLayout, fansMsg, likeMsg, line, line2, loginLayout, noticeRl, noticeTipsTv,
          openNotice, sysView, titleTv);
    }
    // Example: if title_tv is the only absent id, twelve views are found first. Then id is
    // R.id.title_tv, and its full resource name in package:type/entry form is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
