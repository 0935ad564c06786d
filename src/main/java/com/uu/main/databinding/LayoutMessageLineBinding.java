/*
 * Binds a RelativeLayout-rooted line with a title, a description, left and right images and a red
 * point view. Callers either inflate through one of the two inflate methods or pass an already
 * inflated root to bind. Both paths end in bind, which finds all five children or throws, then
 * casts the root to RelativeLayout.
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

public final class LayoutMessageLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final View redPoint;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView titleTv;

  private LayoutMessageLineBinding(@NonNull RelativeLayout rootView, @NonNull TextView desTv,
      @NonNull ImageView leftIv, @NonNull View redPoint, @NonNull ImageView rightIv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.desTv = desTv;
    this.leftIv = leftIv;
    this.redPoint = redPoint;
    this.rightIv = rightIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below instead of being passed to the inflater. This way the
    // inflater always returns the layout's own root, which bind needs, and still uses the parent
    // for layout params when one is given. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_message_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageLineBinding bind(@NonNull View rootView) {
    // Look up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.des_tv;
      TextView desTv = rootView.findViewById(id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = rootView.findViewById(id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = rootView.findViewById(id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException here and not the missing-view error.
      return new LayoutMessageLineBinding((RelativeLayout) rootView, desTv, leftIv, redPoint,
          rightIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
