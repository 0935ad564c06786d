/*
 * Binds the item_comment layout, a LinearLayout root holding a comment head view, a clickable-span
 * content text, a divider, a reply count row, a reply RecyclerView and a time label. Inflating
 * creates the tree and passes it to bind. Bind resolves eight children by ID in a fixed order,
 * takes commentLl straight from the root, and returns all of them in one immutable holder. It
 * throws naming the first ID it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.CommentHeadView;
import com.uu.main.widget.ControlClickSpanTextView;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentHeadView commentHv;

  /**
   * Refers to the same object as rootView, since bind takes it from the root without a lookup.
   */
  @NonNull
  public final LinearLayout commentLl;

  @NonNull
  public final ControlClickSpanTextView contentTv;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView replyNumIv;

  @NonNull
  public final LinearLayout replyNumLl;

  @NonNull
  public final TextView replyNumTv;

  /**
   * Nested list for replies. Its adapter and layout manager are not set here and must be supplied
   * by whoever uses this holder.
   */
  @NonNull
  public final RecyclerView replyRv;

  @NonNull
  public final TextView timeTv;

  private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull CommentHeadView commentHv,
      @NonNull LinearLayout commentLl, @NonNull ControlClickSpanTextView contentTv,
      @NonNull View divider, @NonNull ImageView replyNumIv, @NonNull LinearLayout replyNumLl,
      @NonNull TextView replyNumTv, @NonNull RecyclerView replyRv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.commentHv = commentHv;
    this.commentLl = commentLl;
    this.contentTv = contentTv;
    this.divider = divider;
    this.replyNumIv = replyNumIv;
    this.replyNumLl = replyNumLl;
    this.replyNumTv = replyNumTv;
    this.replyRv = replyRv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root, which bind casts to LinearLayout,
    // while the parent's layout parameters still apply. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.comment_hv;
      // The lookup result is cast to CommentHeadView. If the view under this ID is of another
      // class, that cast throws ClassCastException before the null check.
      CommentHeadView commentHv = rootView.findViewById(id);
      if (commentHv == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a LinearLayout fails
      // here even when child views are missing.
      LinearLayout commentLl = (LinearLayout) rootView;

      id = R.id.content_tv;
      // Same implicit cast applies, so the layout must declare a ControlClickSpanTextView under
      // content_tv, not a plain TextView.
      ControlClickSpanTextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.reply_num_iv;
      ImageView replyNumIv = rootView.findViewById(id);
      if (replyNumIv == null) {
        break missingId;
      }

      id = R.id.reply_num_ll;
      // reply_num_ll must be a LinearLayout. A different container under this ID throws
      // ClassCastException instead of a missing-view error.
      LinearLayout replyNumLl = rootView.findViewById(id);
      if (replyNumLl == null) {
        break missingId;
      }

      id = R.id.reply_num_tv;
      TextView replyNumTv = rootView.findViewById(id);
      if (replyNumTv == null) {
        break missingId;
      }

      id = R.id.reply_rv;
      RecyclerView replyRv = rootView.findViewById(id);
      if (replyRv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemCommentBinding((LinearLayout) rootView, commentHv, commentLl, contentTv,
          divider, replyNumIv, replyNumLl, replyNumTv, replyRv, timeTv);
    }
    // Because id was updated before each lookup, it holds the failed one. For example, if only
    // reply_rv is absent, the message names reply_rv after six successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
