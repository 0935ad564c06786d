/*
 * Holds typed references to the views of the me_fragment layout, so callers use fields instead of
 * repeated ID lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds nineteen child views by ID, wraps the included empty_work_ll view in its own binding,
 * and passes everything to the private constructor. Only bind calls that constructor, so every
 * public field is non-null once an instance exists. A layout lacking any listed ID fails in bind
 * with an exception naming that ID.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.uu.main.R;
import com.uu.main.widget.AnimTabLayout;

public final class MeFragmentBinding implements ViewBinding {
  /**
   * The root must be a RelativeLayout, because bind casts the view it receives to this type. A
   * tree with any other root type fails there with a ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addMusicTool;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final FrameLayout backShowFl;

  /**
   * Unlike the other fields this is a binding object, not a View: the view found under
   * empty_work_ll is passed to LayoutEmptyWorkBinding.bind, and its children are reached through
   * this object.
   */
  @NonNull
  public final LayoutEmptyWorkBinding emptyWorkLl;

  @NonNull
  public final RoundedImageView headTopIv;

  @NonNull
  public final CoordinatorLayout loginLayout;

  @NonNull
  public final AnimTabLayout meTabLayout;

  @NonNull
  public final ViewPager2 meViewPager;

  @NonNull
  public final FrameLayout moreFl;

  @NonNull
  public final FrameLayout moreShowFl;

  @NonNull
  public final TextView nickTopTv;

  @NonNull
  public final ImageView sexTopIv;

  @NonNull
  public final FrameLayout shareFl;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final FrameLayout shareShowFl;

  @NonNull
  public final LinearLayout topNickLl;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final RelativeLayout topShowRl;

  /**
   * Private, so bind is the only way to create an instance, which is what keeps each field
   * non-null; the arguments are stored as given, with no checks of their own.
   */
  private MeFragmentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout addMusicTool,
      @NonNull AppBarLayout appbarLayout, @NonNull FrameLayout backFl,
      @NonNull FrameLayout backShowFl, @NonNull LayoutEmptyWorkBinding emptyWorkLl,
      @NonNull RoundedImageView headTopIv, @NonNull CoordinatorLayout loginLayout,
      @NonNull AnimTabLayout meTabLayout, @NonNull ViewPager2 meViewPager,
      @NonNull FrameLayout moreFl, @NonNull FrameLayout moreShowFl, @NonNull TextView nickTopTv,
      @NonNull ImageView sexTopIv, @NonNull FrameLayout shareFl, @NonNull ImageView shareIv,
      @NonNull FrameLayout shareShowFl, @NonNull LinearLayout topNickLl, @NonNull RelativeLayout topRl,
      @NonNull RelativeLayout topShowRl) {
    this.rootView = rootView;
    this.addMusicTool = addMusicTool;
    this.appbarLayout = appbarLayout;
    this.backFl = backFl;
    this.backShowFl = backShowFl;
    this.emptyWorkLl = emptyWorkLl;
    this.headTopIv = headTopIv;
    this.loginLayout = loginLayout;
    this.meTabLayout = meTabLayout;
    this.meViewPager = meViewPager;
    this.moreFl = moreFl;
    this.moreShowFl = moreShowFl;
    this.nickTopTv = nickTopTv;
    this.sexTopIv = sexTopIv;
    this.shareFl = shareFl;
    this.shareIv = shareIv;
    this.shareShowFl = shareShowFl;
    this.topNickLl = topNickLl;
    this.topRl = topRl;
    this.topShowRl = topShowRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout attributes have no container to turn them into
    // layout parameters, and the result is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. Attaching
    // is done separately below, which means bind always receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.me_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is assigned before each lookup, so when a check breaks out of this block, id still holds
    // the ID that was not found. The lookups run in this fixed order, and if several views are
    // absent only the earliest in the order is reported.
    missingId: {
      id = R.id.add_music_tool;
      LinearLayout addMusicTool = rootView.findViewById(id);
      if (addMusicTool == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.back_fl;
      FrameLayout backFl = rootView.findViewById(id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.back_show_fl;
      FrameLayout backShowFl = rootView.findViewById(id);
      if (backShowFl == null) {
        break missingId;
      }

      // The included view is checked for null before it is wrapped, so a missing include is
      // reported under its own ID instead of failing inside the nested bind.
      id = R.id.empty_work_ll;
      View emptyWorkLl = rootView.findViewById(id);
      if (emptyWorkLl == null) {
        break missingId;
      }
      LayoutEmptyWorkBinding binding_emptyWorkLl = LayoutEmptyWorkBinding.bind(emptyWorkLl);

      id = R.id.head_top_iv;
      RoundedImageView headTopIv = rootView.findViewById(id);
      if (headTopIv == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      CoordinatorLayout loginLayout = rootView.findViewById(id);
      if (loginLayout == null) {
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

      id = R.id.nick_top_tv;
      TextView nickTopTv = rootView.findViewById(id);
      if (nickTopTv == null) {
        break missingId;
      }

      id = R.id.sex_top_iv;
      ImageView sexTopIv = rootView.findViewById(id);
      if (sexTopIv == null) {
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

      id = R.id.top_nick_ll;
      LinearLayout topNickLl = rootView.findViewById(id);
      if (topNickLl == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = rootView.findViewById(id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.top_show_rl;
      RelativeLayout topShowRl = rootView.findViewById(id);
      if (topShowRl == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast requires rootView to be a
      // RelativeLayout.
      return new MeFragmentBinding((RelativeLayout) rootView, addMusicTool, appbarLayout, backFl,
          backShowFl, binding_emptyWorkLl, headTopIv, loginLayout, meTabLayout, meViewPager, moreFl,
          moreShowFl, nickTopTv, sexTopIv, shareFl, shareIv, shareShowFl, topNickLl, topRl,
          topShowRl);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, if
    // top_rl is absent, the message ends in id/top_rl rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
