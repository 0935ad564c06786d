/*
 * Binds the activity_publish layout: a ConstraintLayout root with a FrameLayout, a TabLayout, a
 * ViewPager2 and a plain View found as viewShadow. inflate produces the tree and bind checks the
 * four children in declaration order, creating the holder only when all are present. Callers reach
 * the views through the public final fields and the root through getRoot.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.uu.main.R;

public final class ActivityPublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewShadow;

  private ActivityPublishBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.frame = frame;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from it, while attachment is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.activity_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      // viewShadow is typed as View, so any view class with this id is accepted here without a
      // ClassCastException.
      View viewShadow = rootView.findViewById(id);
      if (viewShadow == null) {
        break missingId;
      }

      return new ActivityPublishBinding((ConstraintLayout) rootView, frame, tabLayout, viewPager,
          viewShadow);
    }
    // For a tree that has frame and tabLayout but no viewPager, id stays at R.id.viewPager and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
