/*
 * Gives typed access to the views of the he_fragment layout, whose root is a RelativeLayout. Both
 * inflate overloads inflate the layout without letting the inflater attach it, and optionally add
 * it to the given parent. Both then call bind, which can also wrap a tree built elsewhere. bind
 * looks up sixteen required views by id in a fixed order. It throws NullPointerException naming
 * the first one absent; otherwise it returns an object holding the root and all sixteen as final
 * fields.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.uu.main.R;
import com.uu.main.widget.AnimTabLayout;
import com.uu.main.widget.CustomViewPagerLinear;

public final class HeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout backHeFl;

  @NonNull
  public final FrameLayout backHeShowFl;

  @NonNull
  public final CustomViewPagerLinear customLl;

  @NonNull
  public final RoundedImageView headHeTopIv;

  @NonNull
  public final AnimTabLayout meTabLayout;

  @NonNull
  public final ViewPager2 meViewPager;

  @NonNull
  public final FrameLayout moreFl;

  @NonNull
  public final FrameLayout moreShowFl;

  @NonNull
  public final TextView nickHeTopTv;

  @NonNull
  public final ImageView sexHeTopIv;

  @NonNull
  public final FrameLayout shareFl;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final FrameLayout shareShowFl;

  @NonNull
  public final RelativeLayout topHeRl;

  @NonNull
  public final RelativeLayout topHeShowRl;

  /**
   * Private, so the only way to get an instance is through bind. By that point every argument has
   * been checked for null, so the constructor just stores them.
   */
  private HeFragmentBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull FrameLayout backHeFl, @NonNull FrameLayout backHeShowFl,
      @NonNull CustomViewPagerLinear customLl, @NonNull RoundedImageView headHeTopIv,
      @NonNull AnimTabLayout meTabLayout, @NonNull ViewPager2 meViewPager,
      @NonNull FrameLayout moreFl, @NonNull FrameLayout moreShowFl, @NonNull TextView nickHeTopTv,
      @NonNull ImageView sexHeTopIv, @NonNull FrameLayout shareFl, @NonNull ImageView shareIv,
      @NonNull FrameLayout shareShowFl, @NonNull RelativeLayout topHeRl,
      @NonNull RelativeLayout topHeShowRl) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.backHeFl = backHeFl;
    this.backHeShowFl = backHeShowFl;
    this.customLl = customLl;
    this.headHeTopIv = headHeTopIv;
    this.meTabLayout = meTabLayout;
    this.meViewPager = meViewPager;
    this.moreFl = moreFl;
    this.moreShowFl = moreShowFl;
    this.nickHeTopTv = nickHeTopTv;
    this.sexHeTopIv = sexHeTopIv;
    this.shareFl = shareFl;
    this.shareIv = shareIv;
    this.shareShowFl = shareShowFl;
    this.topHeRl = topHeRl;
    this.topHeShowRl = topHeShowRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null for parent skips LayoutParams creation for the root, so the root's layout_
    // attributes do nothing until it is placed in a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater builds LayoutParams that suit it; attachment
    // happens below. attachToParent true requires a non-null parent, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.he_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The order of these lookups decides which id is named when more than one view is missing. The
    // earliest failing lookup ends the block.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.back_he_fl;
      FrameLayout backHeFl = rootView.findViewById(id);
      if (backHeFl == null) {
        break missingId;
      }

      id = R.id.back_he_show_fl;
      FrameLayout backHeShowFl = rootView.findViewById(id);
      if (backHeShowFl == null) {
        break missingId;
      }

      id = R.id.customLl;
      CustomViewPagerLinear customLl = rootView.findViewById(id);
      if (customLl == null) {
        break missingId;
      }

      id = R.id.head_he_top_iv;
      RoundedImageView headHeTopIv = rootView.findViewById(id);
      if (headHeTopIv == null) {
        break missingId;
      }

      id = R.id.meTabLayout;
      AnimTabLayout meTabLayout = rootView.findViewById(id);
      if (meTabLayout == null) {
        break missingId;
      }

      id = R.id.meViewPager;
      ViewPager2 meViewPager = rootView.findViewById(id);
      if (meViewPager == null) {
        break missingId;
      }

      id = R.id.more_fl;
      FrameLayout moreFl = rootView.findViewById(id);
      if (moreFl == null) {
        break missingId;
      }

      id = R.id.more_show_fl;
      FrameLayout moreShowFl = rootView.findViewById(id);
      if (moreShowFl == null) {
        break missingId;
      }

      id = R.id.nick_he_top_tv;
      TextView nickHeTopTv = rootView.findViewById(id);
      if (nickHeTopTv == null) {
        break missingId;
      }

      id = R.id.sex_he_top_iv;
      ImageView sexHeTopIv = rootView.findViewById(id);
      if (sexHeTopIv == null) {
        break missingId;
      }

      id = R.id.share_fl;
      FrameLayout shareFl = rootView.findViewById(id);
      if (shareFl == null) {
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIv = rootView.findViewById(id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.share_show_fl;
      FrameLayout shareShowFl = rootView.findViewById(id);
      if (shareShowFl == null) {
        break missingId;
      }

      id = R.id.top_he_rl;
      RelativeLayout topHeRl = rootView.findViewById(id);
      if (topHeRl == null) {
        break missingId;
      }

      id = R.id.top_he_show_rl;
      RelativeLayout topHeShowRl = rootView.findViewById(id);
      if (topHeShowRl == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed. A root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new HeFragmentBinding((RelativeLayout) rootView, appbarLayout, backHeFl, backHeShowFl,
          customLl, headHeTopIv, meTabLayout, meViewPager, moreFl, moreShowFl, nickHeTopTv,
          sexHeTopIv, shareFl, shareIv, shareShowFl, topHeRl, topHeShowRl);
    }
    // Reached only through a break, so id is the last lookup tried. For example, if appbarLayout
    // is found but back_he_fl is not, the name ends in id/back_he_fl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
