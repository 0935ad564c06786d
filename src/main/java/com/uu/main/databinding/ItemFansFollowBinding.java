/*
 * Binds the item_fans_follow layout, a ConstraintLayout root holding five required children: a
 * divider, a HeaderView, two TextViews and a FollowRecyclerFocusView. Both inflate overloads
 * produce the tree and hand it to bind. bind looks up the children in the order declared and
 * builds the binding only when every lookup succeeds. The fields are assigned once, so a binding
 * always points at the same views.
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
import com.uu.main.widget.FollowRecyclerFocusView;
import com.uu.main.widget.HeaderView;

public final class ItemFansFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final HeaderView fansHeadIv;

  @NonNull
  public final TextView fansNickTv;

  @NonNull
  public final TextView fansNumTv;

  @NonNull
  public final FollowRecyclerFocusView rvFocusView;

  private ItemFansFollowBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
      @NonNull HeaderView fansHeadIv, @NonNull TextView fansNickTv, @NonNull TextView fansNumTv,
      @NonNull FollowRecyclerFocusView rvFocusView) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.fansHeadIv = fansHeadIv;
    this.fansNickTv = fansNickTv;
    this.fansNumTv = fansNumTv;
    this.rvFocusView = rvFocusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches. The addView call below
    // attaches instead, so attachToParent set to true with a null parent fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_fans_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansFollowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the shared error path. Because id is
    // overwritten before each search, the error reports exactly the view that stopped the chain.
    missingId: {
      id = R.id.divider_line;
      // dividerLine is kept as a plain View with no cast, so any view type under this ID is
      // accepted.
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.fans_head_iv;
      HeaderView fansHeadIv = (HeaderView) rootView.findViewById(id);
      if (fansHeadIv == null) {
        break missingId;
      }

      id = R.id.fans_nick_tv;
      TextView fansNickTv = (TextView) rootView.findViewById(id);
      if (fansNickTv == null) {
        break missingId;
      }

      id = R.id.fans_num_tv;
      TextView fansNumTv = (TextView) rootView.findViewById(id);
      if (fansNumTv == null) {
        break missingId;
      }

      id = R.id.rv_focus_view;
      // Unlike the divider, these lookups are cast, so a view of a different class under the ID
      // throws ClassCastException instead of reaching the missing-ID path.
      FollowRecyclerFocusView rvFocusView = (FollowRecyclerFocusView) rootView.findViewById(id);
      if (rvFocusView == null) {
        break missingId;
      }

      return new ItemFansFollowBinding((ConstraintLayout) rootView, dividerLine, fansHeadIv,
          fansNickTv, fansNumTv, rvFocusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
