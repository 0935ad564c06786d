/*
 * Gives typed access to the root LinearLayout of the chat friend layout and to eleven views inside
 * it, among them three buttons, three image views, two text views and a CommonTitle. Both inflate
 * methods inflate the layout detached and then call bind, which callers may also use on a view
 * they inflated themselves. bind resolves every child by id before the constructor runs, so no
 * binding is built with a view missing. The first absent id stops bind with a NullPointerException
 * that names that id.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.CommonTitle;

public final class ActivityChatFriendBinding implements ViewBinding {
  /**
   * The field is private; callers reach it through getRoot, which returns it typed as LinearLayout
   * rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBlackCb;

  @NonNull
  public final Button chatTopCb;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final Button msgNoCb;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final ImageView rightReportIv;

  @NonNull
  public final RelativeLayout toReportRl;

  @NonNull
  public final TextView tvToReport;

  @NonNull
  public final LinearLayout userRl;

  private ActivityChatFriendBinding(@NonNull LinearLayout rootView, @NonNull Button addBlackCb,
      @NonNull Button chatTopCb, @NonNull CommonTitle commonTitle, @NonNull ImageView headIv,
      @NonNull Button msgNoCb, @NonNull TextView nameTv, @NonNull ImageView rightIv,
      @NonNull ImageView rightReportIv, @NonNull RelativeLayout toReportRl,
      @NonNull TextView tvToReport, @NonNull LinearLayout userRl) {
    this.rootView = rootView;
    this.addBlackCb = addBlackCb;
    this.chatTopCb = chatTopCb;
    this.commonTitle = commonTitle;
    this.headIv = headIv;
    this.msgNoCb = msgNoCb;
    this.nameTv = nameTv;
    this.rightIv = rightIv;
    this.rightReportIv = rightReportIv;
    this.toReportRl = toReportRl;
    this.tvToReport = tvToReport;
    this.userRl = userRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the caller to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent only supplies layout parameters. The root is added by hand below,
    // so bind always gets the layout root and never the parent. A null parent with attachToParent
    // true makes addView throw.
    View root = inflater.inflate(R.layout.activity_chat_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatFriendBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The lookups run in the order the fields are declared, and the first null ends the block. So
    // only one id is reported even when several views are missing: if both head_iv and name_tv are
    // absent, the message names head_iv.
    missingId: {
      id = R.id.add_black_cb;
      Button addBlackCb = rootView.findViewById(id);
      if (addBlackCb == null) {
        break missingId;
      }

      id = R.id.chat_top_cb;
      Button chatTopCb = rootView.findViewById(id);
      if (chatTopCb == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.msg_no_cb;
      Button msgNoCb = rootView.findViewById(id);
      if (msgNoCb == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = rootView.findViewById(id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.right_report_iv;
      ImageView rightReportIv = rootView.findViewById(id);
      if (rightReportIv == null) {
        break missingId;
      }

      // This id and tvToReport are written in camel case in the layout, while the others use
      // underscores. Each one still fills the field of the matching name.
      id = R.id.toReportRl;
      RelativeLayout toReportRl = rootView.findViewById(id);
      if (toReportRl == null) {
        break missingId;
      }

      id = R.id.tvToReport;
      TextView tvToReport = rootView.findViewById(id);
      if (tvToReport == null) {
        break missingId;
      }

      id = R.id.user_rl;
      LinearLayout userRl = rootView.findViewById(id);
      if (userRl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of another type passes every lookup and then
      // fails here with ClassCastException.
      return new ActivityChatFriendBinding((LinearLayout) rootView, addBlackCb, chatTopCb,
          commonTitle, headIv, msgNoCb, nameTv, rightIv, rightReportIv, toReportRl, tvToReport,
          userRl);
    }
    // getResourceName turns the numeric id into its package:id/entry name. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
