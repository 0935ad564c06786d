/*
 * Wraps the item_group_detail_remove layout, with the same shape as the common variant: a
 * LinearLayout root holding head_iv as an ImageView and nick_name_tv as a TextView. The inflate
 * overloads funnel into bind. bind checks both ids in order and throws a NullPointerException
 * naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemGroupDetailRemoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView nickNameTv;

  private ItemGroupDetailRemoveBinding(@NonNull LinearLayout rootView, @NonNull ImageView headIv,
      @NonNull TextView nickNameTv) {
    this.rootView = rootView;
    this.headIv = headIv;
    this.nickNameTv = nickNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupDetailRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupDetailRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root itself; the optional addView below then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_group_detail_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupDetailRemoveBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.head_iv;
      ImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      // Both children are known non-null here, and the cast requires the layout's top view to be a
      // LinearLayout.
      return new ItemGroupDetailRemoveBinding((LinearLayout) rootView, headIv, nickNameTv);
    }
    // The message uses the resource name of the id that failed, e.g. nick_name_tv when only
    // head_iv was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
