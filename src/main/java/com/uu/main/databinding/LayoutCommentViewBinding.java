/*
 * Wraps the inflated comment layout and keeps direct references to its bottom comment bar and its
 * RecyclerView. Both inflate overloads inflate the layout resource and pass the root to bind. bind
 * looks up each child by id and builds a binding only once all of them are found, so the final
 * fields are never null.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.BottomCommentView;

public final class LayoutCommentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomCommentView bottomLayoutComment;

  @NonNull
  public final RecyclerView commentCommonRv;

  private LayoutCommentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomCommentView bottomLayoutComment, @NonNull RecyclerView commentCommonRv) {
    this.rootView = rootView;
    this.bottomLayoutComment = bottomLayoutComment;
    this.commentCommonRv = commentCommonRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // adding the view, so attaching happens only in the next step.
    View root = inflater.inflate(R.layout.layout_comment_view, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_layout_comment;
      BottomCommentView bottomLayoutComment = rootView.findViewById(id);
      if (bottomLayoutComment == null) {
        break missingId;
      }

      id = R.id.comment_common_rv;
      RecyclerView commentCommonRv = rootView.findViewById(id);
      if (commentCommonRv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new LayoutCommentViewBinding((ConstraintLayout) rootView, bottomLayoutComment,
          commentCommonRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
