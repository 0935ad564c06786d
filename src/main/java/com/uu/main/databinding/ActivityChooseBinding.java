/*
 * Holds typed references to the root ConstraintLayout of the choose layout and to seven views
 * inside it, including a ViewPager2, a FrameIndicator and a FrameChangeTitle. The inflate methods
 * inflate the layout without attaching it and pass the root to bind. bind looks up each child by
 * id in a fixed order and constructs the binding only after all of them are found, so every public
 * field is non-null on a returned instance.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.uu.main.R;
import com.uu.main.widget.FrameChangeTitle;
import com.uu.main.widget.FrameIndicator;

public final class ActivityChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout deleteRl;

  /**
   * Typed as plain View, so callers need a cast before using any widget-specific methods on it.
   */
  @NonNull
  public final View deleteView;

  @NonNull
  public final TextView dragTips;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final FrameChangeTitle frameTitle;

  @NonNull
  public final FrameIndicator indicator;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityChooseBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout deleteRl,
      @NonNull View deleteView, @NonNull TextView dragTips, @NonNull FrameLayout fl,
      @NonNull FrameChangeTitle frameTitle, @NonNull FrameIndicator indicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.deleteRl = deleteRl;
    this.deleteView = deleteView;
    this.dragTips = dragTips;
    this.fl = fl;
    this.frameTitle = frameTitle;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent. That
    // root is then attached manually if requested, and parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A null rootView fails at the first findViewById with a NullPointerException, not with the
    // named-id message below.
    missingId: {
      id = R.id.deleteRl;
      RelativeLayout deleteRl = rootView.findViewById(id);
      if (deleteRl == null) {
        break missingId;
      }

      id = R.id.delete_view;
      View deleteView = rootView.findViewById(id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.drag_tips;
      TextView dragTips = rootView.findViewById(id);
      if (dragTips == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.frameTitle;
      FrameChangeTitle frameTitle = rootView.findViewById(id);
      if (frameTitle == null) {
        break missingId;
      }

      id = R.id.indicator;
      FrameIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even though
      // every child was found.
      return new ActivityChooseBinding((ConstraintLayout) rootView, deleteRl, deleteView, dragTips,
          fl, frameTitle, indicator, viewPager);
    }
    // id holds whichever lookup broke out first; for example, if the indicator view is missing,
    // the message ends with the resource name of indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
