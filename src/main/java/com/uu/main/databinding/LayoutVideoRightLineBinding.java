/*
 * Holds typed references to the views of the layout_video_right_line layout: a LinearLayout root
 * with like, comment, together, share and clear controls plus a head view. Callers either inflate
 * the layout through one of the inflate overloads, which both end in bind, or call bind on a view
 * tree they already have. bind looks up each of the fourteen required ids under the root and
 * builds the instance only when all are found; otherwise it throws, naming the first missing id.
 * All references are final, so one instance always maps to exactly one view tree.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.AnimLikeView;
import com.uu.main.widget.VideoRightHeadView;

public final class LayoutVideoRightLineBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, whose covariant return gives callers the
   * LinearLayout type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout clearFl;

  /**
   * Typed as plain View, as is shareIv, so any view class satisfies this id; callers that need
   * subclass methods must cast.
   */
  @NonNull
  public final View clearIv;

  @NonNull
  public final ImageView commentIv;

  @NonNull
  public final LinearLayout commentLl;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final VideoRightHeadView headView;

  @NonNull
  public final LinearLayout likeLl;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final AnimLikeView likeView;

  @NonNull
  public final FrameLayout shareFl;

  @NonNull
  public final View shareIv;

  @NonNull
  public final ImageView togetherIv;

  @NonNull
  public final LinearLayout togetherLl;

  @NonNull
  public final TextView togetherTv;

  /**
   * Private, so instances come only from bind, and only after every argument was found in the
   * tree.
   */
  private LayoutVideoRightLineBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout clearFl,
      @NonNull View clearIv, @NonNull ImageView commentIv, @NonNull LinearLayout commentLl,
      @NonNull TextView commentTv, @NonNull VideoRightHeadView headView,
      @NonNull LinearLayout likeLl, @NonNull TextView likeTv, @NonNull AnimLikeView likeView,
      @NonNull FrameLayout shareFl, @NonNull View shareIv, @NonNull ImageView togetherIv,
      @NonNull LinearLayout togetherLl, @NonNull TextView togetherTv) {
    this.rootView = rootView;
    this.clearFl = clearFl;
    this.clearIv = clearIv;
    this.commentIv = commentIv;
    this.commentLl = commentLl;
    this.commentTv = commentTv;
    this.headView = headView;
    this.likeLl = likeLl;
    this.likeTv = likeTv;
    this.likeView = likeView;
    this.shareFl = shareFl;
    this.shareIv = shareIv;
    this.togetherIv = togetherIv;
    this.togetherLl = togetherLl;
    this.togetherTv = togetherTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoRightLineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent-derived layout params and stays detached;
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoRightLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent is still passed so that the root's XML layout params are generated for
    // it.
    View root = inflater.inflate(R.layout.layout_video_right_line, parent, false);
    if (attachToParent) {
      // This branch requires a non-null parent; the one-argument overload never reaches it because
      // it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoRightLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup overwrites id before searching, so on a break id names exactly the view that
    // failed. Checks run in field order: a tree lacking both like_tv and share_fl reports like_tv.
    missingId: {
      id = R.id.clear_fl;
      FrameLayout clearFl = rootView.findViewById(id);
      if (clearFl == null) {
        break missingId;
      }

      id = R.id.clear_iv;
      View clearIv = rootView.findViewById(id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.comment_iv;
      ImageView commentIv = rootView.findViewById(id);
      if (commentIv == null) {
        break missingId;
      }

      id = R.id.comment_ll;
      LinearLayout commentLl = rootView.findViewById(id);
      if (commentLl == null) {
        break missingId;
      }

      id = R.id.comment_tv;
      TextView commentTv = rootView.findViewById(id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.head_view;
      VideoRightHeadView headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.like_ll;
      LinearLayout likeLl = rootView.findViewById(id);
      if (likeLl == null) {
        break missingId;
      }

      id = R.id.like_tv;
      TextView likeTv = rootView.findViewById(id);
      if (likeTv == null) {
        break missingId;
      }

      id = R.id.like_view;
      AnimLikeView likeView = rootView.findViewById(id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.share_fl;
      FrameLayout shareFl = rootView.findViewById(id);
      if (shareFl == null) {
        break missingId;
      }

      id = R.id.share_iv;
      View shareIv = rootView.findViewById(id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.together_iv;
      ImageView togetherIv = rootView.findViewById(id);
      if (togetherIv == null) {
        break missingId;
      }

      id = R.id.together_ll;
      LinearLayout togetherLl = rootView.findViewById(id);
      if (togetherLl == null) {
        break missingId;
      }

      id = R.id.together_tv;
      TextView togetherTv = rootView.findViewById(id);
      if (togetherTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is called directly on a root that is not a
      // LinearLayout.
      return new LayoutVideoRightLineBinding((LinearLayout) rootView, clearFl, clearIv, commentIv,
          commentLl, commentTv, headView, likeLl, likeTv, likeView, shareFl, shareIv, togetherIv,
          togetherLl, togetherTv);
    }
    // getResourceName returns the full package:type/entry name, for example one ending in
    // id/comment_tv, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
