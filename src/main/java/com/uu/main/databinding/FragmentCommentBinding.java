/*
 * Wraps the comment-panel layout, whose root is a LinearLayout, in a binding with six typed child
 * fields. inflate builds the tree from the layout resource, and bind looks up each child by ID in
 * a fixed order. The binding is returned only when all six are found; otherwise a
 * NullPointerException names the first missing ID. inputView has the custom InputCommentView type,
 * so the layout must declare that exact class under that ID or the cast fails.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.InputCommentView;

public final class FragmentCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout closeFl;

  @NonNull
  public final TextView commentNumTv;

  @NonNull
  public final RecyclerView commentRv;

  @NonNull
  public final ConstraintLayout commentView;

  @NonNull
  public final InputCommentView inputView;

  @NonNull
  public final FrameLayout recyclerFl;

  /**
   * Private, so bind is the only path to an instance and every field is set from a successful
   * lookup.
   */
  private FragmentCommentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout closeFl,
      @NonNull TextView commentNumTv, @NonNull RecyclerView commentRv,
      @NonNull ConstraintLayout commentView, @NonNull InputCommentView inputView,
      @NonNull FrameLayout recyclerFl) {
    this.rootView = rootView;
    this.closeFl = closeFl;
    this.commentNumTv = commentNumTv;
    this.commentRv = commentRv;
    this.commentView = commentView;
    this.inputView = inputView;
    this.recyclerFl = recyclerFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root. When attachToParent is
    // true, the parent is added to explicitly and must not be null.
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that, after a break, the exception can report which
    // view was missing.
    int id;
    missingId: {
      // Snake-case IDs such as close_fl map to camelCase fields such as closeFl, while IDs like
      // commentRv keep their own spelling.
      id = R.id.close_fl;
      FrameLayout closeFl = (FrameLayout) rootView.findViewById(id);
      if (closeFl == null) {
        break missingId;
      }

      id = R.id.comment_num_tv;
      TextView commentNumTv = (TextView) rootView.findViewById(id);
      if (commentNumTv == null) {
        break missingId;
      }

      id = R.id.commentRv;
      RecyclerView commentRv = (RecyclerView) rootView.findViewById(id);
      if (commentRv == null) {
        break missingId;
      }

      id = R.id.commentView;
      ConstraintLayout commentView = (ConstraintLayout) rootView.findViewById(id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.inputView;
      InputCommentView inputView = (InputCommentView) rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.recycler_fl;
      FrameLayout recyclerFl = (FrameLayout) rootView.findViewById(id);
      if (recyclerFl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another root type throws
      // ClassCastException rather than returning.
      return new FragmentCommentBinding((LinearLayout) rootView, closeFl, commentNumTv, commentRv,
          commentView, inputView, recyclerFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
