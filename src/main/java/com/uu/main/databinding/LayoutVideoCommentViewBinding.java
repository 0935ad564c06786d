/*
 * Gives typed, final access to the five required children of the layout_video_comment_view layout
 * and to its ConstraintLayout root. Both inflate overloads end in bind, which resolves each child
 * by ID beneath the root. It either returns a fully populated binding or throws a
 * NullPointerException naming the first ID it could not find. Nothing is looked up again after
 * construction, so the fields always refer to this one view tree.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.InputCommentView;

public final class LayoutVideoCommentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout closeFl;

  @NonNull
  public final TextView commentNumTv;

  /**
   * Only the RecyclerView reference is held here, and this class does no adapter or layout manager
   * setup.
   */
  @NonNull
  public final RecyclerView commentRv;

  @NonNull
  public final InputCommentView inputView;

  @NonNull
  public final FrameLayout recyclerFl;

  private LayoutVideoCommentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout closeFl, @NonNull TextView commentNumTv,
      @NonNull RecyclerView commentRv, @NonNull InputCommentView inputView,
      @NonNull FrameLayout recyclerFl) {
    this.rootView = rootView;
    this.closeFl = closeFl;
    this.commentNumTv = commentNumTv;
    this.commentRv = commentRv;
    this.inputView = inputView;
    this.recyclerFl = recyclerFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null here. When given, it only shapes the root's LayoutParams until
    // addView attaches it below.
    View root = inflater.inflate(R.layout.layout_video_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCommentViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.close_fl;
      FrameLayout closeFl = rootView.findViewById(id);
      if (closeFl == null) {
        break missingId;
      }

      id = R.id.comment_num_tv;
      TextView commentNumTv = rootView.findViewById(id);
      if (commentNumTv == null) {
        break missingId;
      }

      // IDs in this layout mix camel case and underscores, so the R.id constant must match the
      // layout's android:id exactly, for example commentRv rather than comment_rv.
      id = R.id.commentRv;
      RecyclerView commentRv = rootView.findViewById(id);
      if (commentRv == null) {
        break missingId;
      }

      id = R.id.inputView;
      InputCommentView inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.recycler_fl;
      FrameLayout recyclerFl = rootView.findViewById(id);
      if (recyclerFl == null) {
        break missingId;
      }

      // All five views are non-null at this point, which is what lets every field carry @NonNull.
      return new LayoutVideoCommentViewBinding((ConstraintLayout) rootView, closeFl, commentNumTv,
          commentRv, inputView, recyclerFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
