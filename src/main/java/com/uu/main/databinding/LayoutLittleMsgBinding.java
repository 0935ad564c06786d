/*
 * Wraps the layout_little_msg views: a ConstraintLayout root, the plain Views icon_bg and
 * icon_view, and the TextViews num_tv and title_tv. Each inflate overload builds the tree and
 * hands the root to bind. bind resolves the four ids in the order icon_bg, icon_view, num_tv,
 * title_tv and throws for the first one missing.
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

public final class LayoutLittleMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * iconBg and iconView are typed as View, so only the base View API is available on them without
   * a cast.
   */
  @NonNull
  public final View iconBg;

  @NonNull
  public final View iconView;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final TextView titleTv;

  private LayoutLittleMsgBinding(@NonNull ConstraintLayout rootView, @NonNull View iconBg,
      @NonNull View iconView, @NonNull TextView numTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.iconBg = iconBg;
    this.iconView = iconView;
    this.numTv = numTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLittleMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLittleMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView after a detached inflate, so bind always receives
    // the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.layout_little_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLittleMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_bg;
      View iconBg = rootView.findViewById(id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.icon_view;
      View iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = rootView.findViewById(id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new LayoutLittleMsgBinding((ConstraintLayout) rootView, iconBg, iconView, numTv,
          titleTv);
    }
    // For example, if num_tv and title_tv are both absent, the break after num_tv leaves id there
    // and the message names num_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
