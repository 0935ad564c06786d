/*
 * Wraps the item_custom_msg layout, whose root is a LinearLayout, in an object holding typed
 * references to seven of its child views. Both inflate overloads build the view tree and hand its
 * root to bind. bind finds each child by id and either returns a binding holding all of them or
 * throws, naming the first one it could not find. Code that already has an inflated tree can call
 * bind directly.
 */
package com.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.common.R;

public final class ItemCustomMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorMsgTv;

  @NonNull
  public final TextView goBandTv;

  @NonNull
  public final LinearLayout initLl;

  @NonNull
  public final TextView refuseTv;

  private ItemCustomMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmTv,
      @NonNull TextView contentTv, @NonNull View divider, @NonNull TextView errorMsgTv,
      @NonNull TextView goBandTv, @NonNull LinearLayout initLl, @NonNull TextView refuseTv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.divider = divider;
    this.errorMsgTv = errorMsgTv;
    this.goBandTv = goBandTv;
    this.initLl = initLl;
    this.refuseTv = refuseTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root, which bind needs, rather than parent; here parent only supplies layout params. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_custom_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in a fixed order, and findViewById searches rootView and all its
      // descendants. If both content_tv and divider were missing, id would still hold content_tv
      // when the block is left, so only that one is reported.
      id = R.id.confirm_tv;
      TextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.error_msg_tv;
      TextView errorMsgTv = rootView.findViewById(id);
      if (errorMsgTv == null) {
        break missingId;
      }

      id = R.id.go_band_tv;
      TextView goBandTv = rootView.findViewById(id);
      if (goBandTv == null) {
        break missingId;
      }

      id = R.id.init_ll;
      LinearLayout initLl = rootView.findViewById(id);
      if (initLl == null) {
        break missingId;
      }

      id = R.id.refuse_tv;
      TextView refuseTv = rootView.findViewById(id);
      if (refuseTv == null) {
        break missingId;
      }

      return new ItemCustomMsgBinding((LinearLayout) rootView, confirmTv, contentTv, divider,
          errorMsgTv, goBandTv, initLl, refuseTv);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name, such as one ending in id/confirm_tv, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
