/*
 * Holds the views of the layout_main_custom_tab layout: a ConstraintLayout root, a View red_point,
 * a FrameLayout red_point_f and the TextView title_tv. The inflate overloads build the tree and
 * delegate to bind, which checks red_point, red_point_f and title_tv in that order before building
 * the binding.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class LayoutMainCustomTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View redPoint;

  @NonNull
  public final FrameLayout redPointF;

  @NonNull
  public final TextView titleTv;

  private LayoutMainCustomTabBinding(@NonNull ConstraintLayout rootView, @NonNull View redPoint,
      @NonNull FrameLayout redPointF, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.redPoint = redPoint;
    this.redPointF = redPointF;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and the caller must add getRoot to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. Attaching is done by addView, so a true
    // attachToParent still leaves root as the inflated layout.
    View root = inflater.inflate(R.layout.layout_main_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainCustomTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.red_point;
      View redPoint = rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.red_point_f;
      FrameLayout redPointF = rootView.findViewById(id);
      if (redPointF == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast. Each of the three child references is
      // the first view findViewById returned under it for that id.
      return new LayoutMainCustomTabBinding((ConstraintLayout) rootView, redPoint, redPointF,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
