/*
 * Binds the layout_home_like views, which are inflated straight into a parent supplied by the
 * caller; that parent then serves as the binding root. inflate adds the layout's children to the
 * parent and calls bind on it, so every lookup runs over the parent's whole subtree. bind checks
 * the five ids in a fixed order and stops at the first one it cannot find.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.AnimLikeView;

public final class LayoutHomeLikeBinding implements ViewBinding {
  /**
   * This is typed as a plain View because it is whatever parent was passed in, not a view taken
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView commentIv;

  @NonNull
  public final LinearLayout commentLl;

  @NonNull
  public final AnimLikeView likeView;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final LinearLayout shareLl;

  private LayoutHomeLikeBinding(@NonNull View rootView, @NonNull ImageView commentIv,
      @NonNull LinearLayout commentLl, @NonNull AnimLikeView likeView, @NonNull ImageView shareIv,
      @NonNull LinearLayout shareLl) {
    this.rootView = rootView;
    this.commentIv = commentIv;
    this.commentLl = commentLl;
    this.likeView = likeView;
    this.shareIv = shareIv;
    this.shareLl = shareLl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeLikeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with a message naming the argument before anything is inflated, because the parent
    // both receives the layout and becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the inflated views to it.
    inflater.inflate(R.layout.layout_home_like, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeLikeBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id left at the lookup that failed. The order comment_iv,
    // comment_ll, like_view, share_iv, share_ll decides which id is reported when several are
    // missing.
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

      id = R.id.like_view;
      AnimLikeView likeView = rootView.findViewById(id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIv = rootView.findViewById(id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.share_ll;
      LinearLayout shareLl = rootView.findViewById(id);
      if (shareLl == null) {
        break missingId;
      }

      return new LayoutHomeLikeBinding(rootView, commentIv, commentLl, likeView, shareIv, shareLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
