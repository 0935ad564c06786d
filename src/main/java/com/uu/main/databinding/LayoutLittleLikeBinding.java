/*
 * Binds the layout_little_like tree: a RelativeLayout root with the ImageView like_iv and the
 * TextView like_num_tv. The inflate overloads produce the tree and pass its root to bind, which
 * checks both ids and throws on the first one that is absent.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class LayoutLittleLikeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView likeIv;

  @NonNull
  public final TextView likeNumTv;

  private LayoutLittleLikeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView likeIv,
      @NonNull TextView likeNumTv) {
    this.rootView = rootView;
    this.likeIv = likeIv;
    this.likeNumTv = likeNumTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLittleLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is detached and its layout attributes have no
    // parent to turn them into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLittleLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_little_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLittleLikeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one throw site serve every lookup. A failed check breaks out with id
    // still naming the view that was missing.
    missingId: {
      id = R.id.like_iv;
      ImageView likeIv = rootView.findViewById(id);
      if (likeIv == null) {
        break missingId;
      }

      id = R.id.like_num_tv;
      TextView likeNumTv = rootView.findViewById(id);
      if (likeNumTv == null) {
        break missingId;
      }

      return new LayoutLittleLikeBinding((RelativeLayout) rootView, likeIv, likeNumTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
