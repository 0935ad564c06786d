/*
 * Binds the layout_comment_head layout, a ConstraintLayout root containing the app's HeaderView,
 * an ImageView, a RelativeLayout and two TextViews, to an object of final references. inflate
 * builds the view tree and hands its root to bind, which looks up the five children in field
 * order. The first one not found stops the search with a NullPointerException naming its ID, and
 * only a complete set reaches the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.HeaderView;

public final class LayoutCommentHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView headIv;

  @NonNull
  public final ImageView likeIv;

  @NonNull
  public final TextView likeNumTv;

  @NonNull
  public final RelativeLayout likeRl;

  @NonNull
  public final TextView nameTv;

  private LayoutCommentHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView headIv, @NonNull ImageView likeIv, @NonNull TextView likeNumTv,
      @NonNull RelativeLayout likeRl, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.headIv = headIv;
    this.likeIv = likeIv;
    this.likeNumTv = likeNumTv;
    this.likeRl = likeRl;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root; parent only shapes its layout
    // parameters, and addView below attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_comment_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head_iv;
      // The assignment casts to HeaderView, so a view with this ID of another class throws
      // ClassCastException, not the missing-ID exception.
      HeaderView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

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

      id = R.id.like_rl;
      RelativeLayout likeRl = rootView.findViewById(id);
      if (likeRl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      return new LayoutCommentHeadBinding((ConstraintLayout) rootView, headIv, likeIv, likeNumTv,
          likeRl, nameTv);
    }
    // id holds the lookup that failed; e.g. with head_iv through like_rl present but name_tv
    // absent, the message ends with name_tv's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
