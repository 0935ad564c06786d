/*
 * Gives the brand_fragment layout a typed handle: each public field holds one child view of the
 * inflated tree, so callers use the views without looking them up by ID. Every route ends in bind.
 * Callers can pass it an existing root directly, or use an inflate overload, which creates the
 * tree first. bind resolves all 33 children before it calls the private constructor, so an
 * instance exists only when every one was found. After construction the object carries no other
 * state, and its fields never change.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.uu.common.widget.LoadingViews;
import com.uu.main.R;
import com.uu.main.widget.BandDesView2;
import com.uu.main.widget.BandFocusEmptyView;
import com.uu.main.widget.BandFocusView;
import com.uu.main.widget.BandLikeLineView;
import com.uu.main.widget.BankMemberView;
import com.uu.main.widget.FilletImageViewV2;

/**
 * The fields are references to the live views in the tree, not copies, so anything set through
 * them changes what that tree displays.
 */
public final class BrandFragmentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; its static type is ConstraintLayout because bind
   * casts the root to that class before building the object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final FrameLayout backShowFl;

  @NonNull
  public final FilletImageViewV2 bandBgIv;

  @NonNull
  public final BandDesView2 bandDes;

  @NonNull
  public final BandLikeLineView bandLine;

  @NonNull
  public final BankMemberView bandMember;

  @NonNull
  public final TextView bandNumTv;

  /**
   * Looked up as a plain View, so bind accepts any view class with this ID, and only View methods
   * are reachable through it without a cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final BandFocusEmptyView focusEmptyView;

  @NonNull
  public final BandFocusView focusView;

  @NonNull
  public final RoundedImageView headIv;

  @NonNull
  public final TextView iconTv;

  @NonNull
  public final LoadingViews loadingViews;

  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final LinearLayout locationLl;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final FrameLayout moreFl;

  @NonNull
  public final RecyclerView musicStyleRv;

  @NonNull
  public final TextView nickTopTv;

  @NonNull
  public final TextView nickTv;

  @NonNull
  public final FrameLayout publishFl;

  @NonNull
  public final TextView publishTv;

  @NonNull
  public final FrameLayout settingFl;

  @NonNull
  public final View settingIv;

  @NonNull
  public final FrameLayout shareFl;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final ConstraintLayout topInfoCl;

  @NonNull
  public final ConstraintLayout topRl;

  @NonNull
  public final ConstraintLayout topShowRl;

  @NonNull
  public final ConstraintLayout userHeadRl;

  @NonNull
  public final RecyclerView workRv;

  /**
   * Private so instances come only from bind, which passes views already checked for null; the
   * constructor does no checking of its own.
   */
  private BrandFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull FrameLayout backFl,
      @NonNull FrameLayout backShowFl, @NonNull FilletImageViewV2 bandBgIv,
      @NonNull BandDesView2 bandDes, @NonNull BandLikeLineView bandLine,
      @NonNull BankMemberView bandMember, @NonNull TextView bandNumTv, @NonNull View bgView,
      @NonNull CoordinatorLayout coordinator, @NonNull BandFocusEmptyView focusEmptyView,
      @NonNull BandFocusView focusView, @NonNull RoundedImageView headIv, @NonNull TextView iconTv,
      @NonNull LoadingViews loadingViews, @NonNull ImageView locationIv,
      @NonNull LinearLayout locationLl, @NonNull TextView locationTv, @NonNull FrameLayout moreFl,
      @NonNull RecyclerView musicStyleRv, @NonNull TextView nickTopTv, @NonNull TextView nickTv,
      @NonNull FrameLayout publishFl, @NonNull TextView publishTv, @NonNull FrameLayout settingFl,
      @NonNull View settingIv, @NonNull FrameLayout shareFl, @NonNull ImageView shareIv,
      @NonNull ConstraintLayout topInfoCl, @NonNull ConstraintLayout topRl,
      @NonNull ConstraintLayout topShowRl, @NonNull ConstraintLayout userHeadRl,
      @NonNull RecyclerView workRv) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.backFl = backFl;
    this.backShowFl = backShowFl;
    this.bandBgIv = bandBgIv;
    this.bandDes = bandDes;
    this.bandLine = bandLine;
    this.bandMember = bandMember;
    this.bandNumTv = bandNumTv;
    this.bgView = bgView;
    this.coordinator = coordinator;
    this.focusEmptyView = focusEmptyView;
    this.focusView = focusView;
    this.headIv = headIv;
    this.iconTv = iconTv;
    this.loadingViews = loadingViews;
    this.locationIv = locationIv;
    this.locationLl = locationLl;
    this.locationTv = locationTv;
    this.moreFl = moreFl;
    this.musicStyleRv = musicStyleRv;
    this.nickTopTv = nickTopTv;
    this.nickTv = nickTv;
    this.publishFl = publishFl;
    this.publishTv = publishTv;
    this.settingFl = settingFl;
    this.settingIv = settingIv;
    this.shareFl = shareFl;
    this.shareIv = shareIv;
    this.topInfoCl = topInfoCl;
    this.topRl = topRl;
    this.topShowRl = topShowRl;
    this.userHeadRl = userHeadRl;
    this.workRv = workRv;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout so callers need no cast; it is the
   * very view passed to bind, whether or not it has a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_* attributes produce no LayoutParams and the tree comes
   * back detached; the caller must add it to a parent itself.
   */
  @NonNull
  public static BrandFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, because with true inflate would
    // return parent instead of the layout's root, and bind would search and cast the wrong view.
    // The parent is still passed so the inflater builds LayoutParams that fit its type.
    View root = inflater.inflate(R.layout.brand_fragment, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException after the tree is already inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added before bind runs, so if a child is missing the exception is thrown with
    // the root already inside parent.
    return bind(root);
  }

  /**
   * Works on any tree that holds all the IDs below, such as a layout inflated elsewhere;
   * findViewById checks rootView and its descendants and returns the first match for each ID.
   */
  @NonNull
  public static BrandFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and its ID is reported.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup failed; each step assigns id before calling findViewById for that reason.
    missingId: {
      id = R.id.appbarLayout;
      // findViewById's generic result is cast to the local's type, so a view with this ID but
      // another class throws ClassCastException here instead of the missing-view error below.
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      // Example: if appbarLayout is found but back_fl is not, id becomes R.id.back_fl and the
      // lookup returns null. The break then skips the remaining 31 lookups, and the message names
      // back_fl's resource.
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

      id = R.id.band_bg_iv;
      FilletImageViewV2 bandBgIv = rootView.findViewById(id);
      if (bandBgIv == null) {
        break missingId;
      }

      id = R.id.band_des;
      BandDesView2 bandDes = rootView.findViewById(id);
      if (bandDes == null) {
        break missingId;
      }

      id = R.id.band_line;
      BandLikeLineView bandLine = rootView.findViewById(id);
      if (bandLine == null) {
        break missingId;
      }

      id = R.id.band_member;
      BankMemberView bandMember = rootView.findViewById(id);
      if (bandMember == null) {
        break missingId;
      }

      id = R.id.band_num_tv;
      TextView bandNumTv = rootView.findViewById(id);
      if (bandNumTv == null) {
        break missingId;
      }

      id = R.id.bg_view;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.focus_empty_view;
      BandFocusEmptyView focusEmptyView = rootView.findViewById(id);
      if (focusEmptyView == null) {
        break missingId;
      }

      id = R.id.focus_view;
      BandFocusView focusView = rootView.findViewById(id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.head_iv;
      RoundedImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.icon_tv;
      TextView iconTv = rootView.findViewById(id);
      if (iconTv == null) {
        break missingId;
      }

      id = R.id.loadingViews;
      LoadingViews loadingViews = rootView.findViewById(id);
      if (loadingViews == null) {
        break missingId;
      }

      id = R.id.location_iv;
      ImageView locationIv = rootView.findViewById(id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.location_ll;
      LinearLayout locationLl = rootView.findViewById(id);
      if (locationLl == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = rootView.findViewById(id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.more_fl;
      FrameLayout moreFl = rootView.findViewById(id);
      if (moreFl == null) {
        break missingId;
      }

      id = R.id.music_style_rv;
      RecyclerView musicStyleRv = rootView.findViewById(id);
      if (musicStyleRv == null) {
        break missingId;
      }

      id = R.id.nick_top_tv;
      TextView nickTopTv = rootView.findViewById(id);
      if (nickTopTv == null) {
        break missingId;
      }

      id = R.id.nick_tv;
      TextView nickTv = rootView.findViewById(id);
      if (nickTv == null) {
        break missingId;
      }

      id = R.id.publish_fl;
      FrameLayout publishFl = rootView.findViewById(id);
      if (publishFl == null) {
        break missingId;
      }

      id = R.id.publish_tv;
      TextView publishTv = rootView.findViewById(id);
      if (publishTv == null) {
        break missingId;
      }

      id = R.id.setting_fl;
      FrameLayout settingFl = rootView.findViewById(id);
      if (settingFl == null) {
        break missingId;
      }

      id = R.id.setting_iv;
      View settingIv = rootView.findViewById(id);
      if (settingIv == null) {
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

      id = R.id.top_info_cl;
      ConstraintLayout topInfoCl = rootView.findViewById(id);
      if (topInfoCl == null) {
        break missingId;
      }

      id = R.id.top_rl;
      ConstraintLayout topRl = rootView.findViewById(id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.top_show_rl;
      ConstraintLayout topShowRl = rootView.findViewById(id);
      if (topShowRl == null) {
        break missingId;
      }

      id = R.id.user_head_rl;
      ConstraintLayout userHeadRl = rootView.findViewById(id);
      if (userHeadRl == null) {
        break missingId;
      }

      id = R.id.workRv;
      RecyclerView workRv = rootView.findViewById(id);
      if (workRv == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeed; the rootView cast comes after every lookup, so a
      // root that is not a ConstraintLayout is reported only when all children are present.
      return new BrandFragmentBinding((ConstraintLayout) rootView, appbarLayout, backFl, backShowFl,
          bandBgIv, bandDes, bandLine, bandMember, bandNumTv, bgView, coordinator, focusEmptyView,
          focusView, headIv, iconTv, loadingViews, locationIv, locationLl, locationTv, moreFl,
          musicStyleRv, nickTopTv, nickTv, publishFl, publishTv, settingFl, settingIv, shareFl,
          shareIv, topInfoCl, topRl, topShowRl, userHeadRl, workRv);
    }
    // getResourceName returns the full package:type/entry form, so the message names the exact ID;
    // only a break reaches this line, since success returns above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull result true, so callers never hold
    // a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
