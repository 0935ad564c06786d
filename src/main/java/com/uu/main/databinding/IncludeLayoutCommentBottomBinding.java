/*
 * Wraps the include_layout_comment_bottom layout: a ConstraintLayout holding an edit text view, an
 * inner inout_cl layout, a MessageLikeHomeView and two plain views, coolView and divider. inflate
 * builds the view tree and hands it to bind. bind resolves all five children in a fixed order and
 * either returns the holder or throws for the first one that is absent.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.MessageLikeHomeView;

public final class IncludeLayoutCommentBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View coolView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView edit;

  @NonNull
  public final ConstraintLayout inoutCl;

  @NonNull
  public final MessageLikeHomeView messageLikeView;

  private IncludeLayoutCommentBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View coolView, @NonNull View divider, @NonNull TextView edit,
      @NonNull ConstraintLayout inoutCl, @NonNull MessageLikeHomeView messageLikeView) {
    this.rootView = rootView;
    this.coolView = coolView;
    this.divider = divider;
    this.edit = edit;
    this.inoutCl = inoutCl;
    this.messageLikeView = messageLikeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutCommentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutCommentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_layout_comment_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutCommentBottomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run coolView, divider, edit, inout_cl, message_like_view. A miss breaks out with id
    // still on the failing view, so a tree lacking both divider and edit reports divider.
    missingId: {
      id = R.id.coolView;
      // coolView and divider are kept as plain View, so any view type with these ids passes. The
      // later lookups are cast and throw ClassCastException on a mismatched type.
      View coolView = rootView.findViewById(id);
      if (coolView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = (TextView) rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.inout_cl;
      ConstraintLayout inoutCl = (ConstraintLayout) rootView.findViewById(id);
      if (inoutCl == null) {
        break missingId;
      }

      id = R.id.message_like_view;
      MessageLikeHomeView messageLikeView = (MessageLikeHomeView) rootView.findViewById(id);
      if (messageLikeView == null) {
        break missingId;
      }

      return new IncludeLayoutCommentBottomBinding((ConstraintLayout) rootView, coolView, divider,
          edit, inoutCl, messageLikeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
