/*
 * Wraps the item_im_group_remove layout: a RelativeLayout root with a RoundedImageView head, a
 * nickname TextView and a select ImageView. inflate builds the tree and delegates to bind. bind
 * checks head_iv, nick_name_tv and select_iv in that order and constructs the binding only when
 * all three exist. Otherwise it throws a NullPointerException naming the first id it could not
 * find.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.uu.main.R;

public final class ItemImGroupRemoveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView headIv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final ImageView selectIv;

  private ItemImGroupRemoveBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView headIv, @NonNull TextView nickNameTv, @NonNull ImageView selectIv) {
    this.rootView = rootView;
    this.headIv = headIv;
    this.nickNameTv = nickNameTv;
    this.selectIv = selectIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImGroupRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImGroupRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root lets bind cast it; parent contributes layout params and is
    // attached to only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_im_group_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImGroupRemoveBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.head_iv;
      // The result is cast to RoundedImageView, so a different view type under head_iv throws
      // ClassCastException instead of the missing-view error.
      RoundedImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = rootView.findViewById(id);
      if (selectIv == null) {
        break missingId;
      }

      // All three children are non-null here; the top view of the layout must be a RelativeLayout
      // for the cast to succeed.
      return new ItemImGroupRemoveBinding((RelativeLayout) rootView, headIv, nickNameTv, selectIv);
    }
    // id holds the failing lookup, e.g. select_iv when the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
