/*
 * Wraps a row of comment, like and share views so callers reach each one through a typed field.
 * The layout is inflated directly into a parent the caller supplies. bind then searches that
 * parent, so the binding's root is the parent itself and not a new view. bind checks the eight
 * children in turn and throws on the first one that is absent, so every binding it returns holds
 * all eight fields.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

import java.util.Objects;

public final class LayoutMessageLikeHomeBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever view bind received: the parent passed to
   * inflate, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView commentIv;

  @NonNull
  public final LinearLayout commentLl;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final ImageView likeIv;

  @NonNull
  public final LinearLayout likeLl;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final LinearLayout shareLl;

  @NonNull
  public final View shareView;

  private LayoutMessageLikeHomeBinding(@NonNull View rootView, @NonNull ImageView commentIv,
      @NonNull LinearLayout commentLl, @NonNull TextView commentTv, @NonNull ImageView likeIv,
      @NonNull LinearLayout likeLl, @NonNull TextView likeTv, @NonNull LinearLayout shareLl,
      @NonNull View shareView) {
    this.rootView = rootView;
    this.commentIv = commentIv;
    this.commentLl = commentLl;
    this.commentTv = commentTv;
    this.likeIv = likeIv;
    this.likeLl = likeLl;
    this.likeTv = likeTv;
    this.shareLl = shareLl;
    this.shareView = shareView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required. requireNonNull throws NullPointerException with the message "parent"
   * before anything is inflated. The two-argument inflate attaches the layout's views to the
   * parent, and bind(parent) then finds them there. No variant returns a detached view.
   */
  @NonNull
  public static LayoutMessageLikeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_message_like_home, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMessageLikeHomeBinding bind(@NonNull View rootView) {
    // Look up every required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the id just tried, so
    // the code after the block can name that view. Example: if comment_iv and comment_ll exist but
    // comment_tv does not, the third check breaks with id = R.id.comment_tv.
    missingId: {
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

      id = R.id.like_iv;
      ImageView likeIv = rootView.findViewById(id);
      if (likeIv == null) {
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

      id = R.id.share_ll;
      LinearLayout shareLl = rootView.findViewById(id);
      if (shareLl == null) {
        break missingId;
      }

      id = R.id.share_view;
      View shareView = rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }

      return new LayoutMessageLikeHomeBinding(rootView, commentIv, commentLl, commentTv, likeIv,
          likeLl, likeTv, shareLl, shareView);
    }
    // getResourceName returns the full "package:id/name" form, so the message ends with something
    // like ":id/comment_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
