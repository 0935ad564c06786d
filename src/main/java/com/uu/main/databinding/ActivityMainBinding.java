/*
 * Gives typed access to the views of the activity_main layout: a ConstraintLayout root holding a
 * RecyclerView, a ViewPager2 and a plain View. Both inflate overloads lead into bind, which looks
 * up each child by id and then calls the private constructor, so an instance exists only when all
 * three children were found. getRoot returns the root so a caller can set it as content view.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.uu.main.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewShadow;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mainRecyclerView, @NonNull ViewPager2 viewPager,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.mainRecyclerView = mainRecyclerView;
    this.viewPager = viewPager;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and attaching happens below. A true attachToParent with a null parent reaches addView on
    // null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and the first null ends the chain. For example, if
    // mainRecyclerView is found but viewPager is not, id still holds R.id.viewPager when the block
    // is left.
    missingId: {
      id = R.id.mainRecyclerView;
      RecyclerView mainRecyclerView = rootView.findViewById(id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      View viewShadow = rootView.findViewById(id);
      if (viewShadow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, mainRecyclerView, viewPager,
          viewShadow);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
