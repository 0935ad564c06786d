/*
 * Binds the common header layout: a RelativeLayout root holding a back-button frame, its icon, a
 * right-hand text and a title text. Either inflate overload ends in bind. bind resolves the four
 * children by id in declaration order and throws on the first one missing, so a built binding
 * always holds every view.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class LayoutCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final TextView titleTv;

  private LayoutCommonLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout backFl,
      @NonNull ImageView backIv, @NonNull TextView rightTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.backIv = backIv;
    this.rightTv = rightTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. It is added to only when attachToParent is true,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if back_fl and back_iv are found but right_tv is not, id holds R.id.right_tv at the
    // break and title_tv is never looked up.
    missingId: {
      id = R.id.back_fl;
      FrameLayout backFl = rootView.findViewById(id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new LayoutCommonLayoutBinding((RelativeLayout) rootView, backFl, backIv, rightTv,
          titleTv);
    }
    // getResourceName turns the numeric id left by the break into its package:type/entry name, so
    // the message names the absent view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
