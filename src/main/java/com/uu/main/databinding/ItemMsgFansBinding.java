/*
 * Binds the item_msg_fans layout, whose ConstraintLayout root holds five required children, one of
 * them the app's RecyclerFocusView. Both inflate overloads lead into bind. bind finds each child
 * by id, stops at the first one absent and reports it by resource name in a NullPointerException.
 * After a successful bind, callers read the public final fields, and nothing is looked up again.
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
import com.uu.main.widget.RecyclerFocusView;

public final class ItemMsgFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView fansHeadIv;

  @NonNull
  public final TextView fansNickTv;

  @NonNull
  public final TextView fansTimeTv;

  @NonNull
  public final RecyclerFocusView rvFocusView;

  private ItemMsgFansBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
      @NonNull ImageView fansHeadIv, @NonNull TextView fansNickTv, @NonNull TextView fansTimeTv,
      @NonNull RecyclerFocusView rvFocusView) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.fansHeadIv = fansHeadIv;
    this.fansNickTv = fansNickTv;
    this.fansTimeTv = fansTimeTv;
    this.rvFocusView = rvFocusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters and attachToParent is forced to false here.
    // The manual addView below then attaches, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_msg_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgFansBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.fans_head_iv;
      ImageView fansHeadIv = (ImageView) rootView.findViewById(id);
      if (fansHeadIv == null) {
        break missingId;
      }

      id = R.id.fans_nick_tv;
      TextView fansNickTv = (TextView) rootView.findViewById(id);
      if (fansNickTv == null) {
        break missingId;
      }

      id = R.id.fans_time_tv;
      TextView fansTimeTv = (TextView) rootView.findViewById(id);
      if (fansTimeTv == null) {
        break missingId;
      }

      id = R.id.rv_focus_view;
      // If the view under rv_focus_view is not a RecyclerFocusView, this cast throws
      // ClassCastException. Only a missing view is turned into the named-id error.
      RecyclerFocusView rvFocusView = (RecyclerFocusView) rootView.findViewById(id);
      if (rvFocusView == null) {
        break missingId;
      }

      return new ItemMsgFansBinding((ConstraintLayout) rootView, dividerLine, fansHeadIv,
          fansNickTv, fansTimeTv, rvFocusView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so the
    // thrown NullPointerException names the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
