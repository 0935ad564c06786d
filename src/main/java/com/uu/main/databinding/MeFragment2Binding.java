/*
 * Binds me_fragment2: a RelativeLayout root holding a scroll view, a ViewPager2, two
 * AnimTabLayouts, header images, several back, more and share frames, and two included layouts.
 * bind looks ids up under the root in field order. For each include it finds the include's root
 * view and hands it to that layout's own binding class, so emptyWorkLl and layoutInclude are
 * nested bindings rather than views. The root is also exposed as rootRl, so getRoot() and rootRl
 * return the same object. A missing outer id aborts with a NullPointerException naming it.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.makeramen.roundedimageview.RoundedImageView;
import com.uu.main.R;
import com.uu.main.widget.AnimTabLayout;
import com.uu.main.widget.ScaleScrollView;

public final class MeFragment2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addMusicTool;

  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final FrameLayout backShowFl;

  /**
   * A nested binding, not a view: reach its views through its own fields, and its root through
   * emptyWorkLl.getRoot().
   */
  @NonNull
  public final LayoutEmptyWorkBinding emptyWorkLl;

  @NonNull
  public final AppCompatImageView headBgIv;

  @NonNull
  public final LinearLayoutCompat headBgLl;

  @NonNull
  public final RoundedImageView headIv;

  @NonNull
  public final RoundedImageView headTopIv;

  /**
   * Also a nested binding, built from the view found under layout_include; use
   * layoutInclude.getRoot() to reach the view itself.
   */
  @NonNull
  public final LayoutMyTop2Binding layoutInclude;

  @NonNull
  public final AnimTabLayout meTabLayout;

  @NonNull
  public final AnimTabLayout meTabLayout2;

  @NonNull
  public final FrameLayout meTabLayout2t;

  @NonNull
  public final ViewPager2 meViewPager;

  @NonNull
  public final FrameLayout moreFl;

  @NonNull
  public final FrameLayout moreShowFl;

  @NonNull
  public final TextView nickTopTv;

  /**
   * Filled from the root passed to bind rather than by findViewById, so it is the same reference
   * that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final ScaleScrollView scrollView;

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
   * Private and called only at the end of bind, once every outer lookup and both nested binds have
   * completed.
   */
  private MeFragment2Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout addMusicTool,
      @NonNull FrameLayout backFl, @NonNull FrameLayout backShowFl,
      @NonNull LayoutEmptyWorkBinding emptyWorkLl, @NonNull AppCompatImageView headBgIv,
      @NonNull LinearLayoutCompat headBgLl, @NonNull RoundedImageView headIv,
      @NonNull RoundedImageView headTopIv, @NonNull LayoutMyTop2Binding layoutInclude,
      @NonNull AnimTabLayout meTabLayout, @NonNull AnimTabLayout meTabLayout2,
      @NonNull FrameLayout meTabLayout2t, @NonNull ViewPager2 meViewPager,
      @NonNull FrameLayout moreFl, @NonNull FrameLayout moreShowFl, @NonNull TextView nickTopTv,
      @NonNull RelativeLayout rootRl, @NonNull ScaleScrollView scrollView,
      @NonNull ImageView sexTopIv, @NonNull FrameLayout shareFl, @NonNull ImageView shareIv,
      @NonNull FrameLayout shareShowFl, @NonNull LinearLayout topNickLl,
      @NonNull RelativeLayout topRl, @NonNull RelativeLayout topShowRl) {
    this.rootView = rootView;
    this.addMusicTool = addMusicTool;
    this.backFl = backFl;
    this.backShowFl = backShowFl;
    this.emptyWorkLl = emptyWorkLl;
    this.headBgIv = headBgIv;
    this.headBgLl = headBgLl;
    this.headIv = headIv;
    this.headTopIv = headTopIv;
    this.layoutInclude = layoutInclude;
    this.meTabLayout = meTabLayout;
    this.meTabLayout2 = meTabLayout2;
    this.meTabLayout2t = meTabLayout2t;
    this.meViewPager = meViewPager;
    this.moreFl = moreFl;
    this.moreShowFl = moreShowFl;
    this.nickTopTv = nickTopTv;
    this.rootRl = rootRl;
    this.scrollView = scrollView;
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
    return rootView;
  }

  @NonNull
  public static MeFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but never attached by inflate itself, so root is
    // this layout's RelativeLayout rather than the parent.
    View root = inflater.inflate(R.layout.me_fragment2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; the one-argument overload passes false and skips this.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeFragment2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run top to bottom and stop at the first failure, so a layout missing both back_fl
    // and top_rl reports back_fl.
    missingId: {
      id = R.id.add_music_tool;
      LinearLayout addMusicTool = rootView.findViewById(id);
      if (addMusicTool == null) {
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

      id = R.id.empty_work_ll;
      // Looked up as a plain View, so the concrete root type of the included layout does not
      // matter at this point.
      View emptyWorkLl = rootView.findViewById(id);
      if (emptyWorkLl == null) {
        break missingId;
      }
      // Delegates to the included layout's binding, which resolves that layout's own ids inside
      // emptyWorkLl. This happens mid-sequence, before head_bg_iv and the later outer lookups.
      LayoutEmptyWorkBinding binding_emptyWorkLl = LayoutEmptyWorkBinding.bind(emptyWorkLl);

      id = R.id.head_bg_iv;
      AppCompatImageView headBgIv = rootView.findViewById(id);
      if (headBgIv == null) {
        break missingId;
      }

      id = R.id.head_bg_ll;
      LinearLayoutCompat headBgLl = rootView.findViewById(id);
      if (headBgLl == null) {
        break missingId;
      }

      id = R.id.head_iv;
      RoundedImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.head_top_iv;
      RoundedImageView headTopIv = rootView.findViewById(id);
      if (headTopIv == null) {
        break missingId;
      }

      id = R.id.layout_include;
      View layoutInclude = rootView.findViewById(id);
      if (layoutInclude == null) {
        break missingId;
      }
      // Same delegation for the second include; it runs before meTabLayout is looked up.
      LayoutMyTop2Binding binding_layoutInclude = LayoutMyTop2Binding.bind(layoutInclude);

      // Each of the three tab-related ids below is looked up independently, so the layout must
      // define all of them.
      id = R.id.meTabLayout;
      AnimTabLayout meTabLayout = rootView.findViewById(id);
      if (meTabLayout == null) {
        break missingId;
      }

      id = R.id.meTabLayout2;
      AnimTabLayout meTabLayout2 = rootView.findViewById(id);
      if (meTabLayout2 == null) {
        break missingId;
      }

      id = R.id.meTabLayout2t;
      FrameLayout meTabLayout2t = rootView.findViewById(id);
      if (meTabLayout2t == null) {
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

      // Cast here, mid-sequence: if the root is not a RelativeLayout, ClassCastException is thrown
      // before scrollView and the later ids are checked. id is left at nick_top_tv because nothing
      // is searched.
      RelativeLayout rootRl = (RelativeLayout) rootView;

      id = R.id.scrollView;
      ScaleScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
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

      // rootView is cast again for the first argument; that cast and rootRl yield the same
      // reference.
      return new MeFragment2Binding((RelativeLayout) rootView, addMusicTool, backFl, backShowFl,
          binding_emptyWorkLl, headBgIv, headBgLl, headIv, headTopIv, binding_layoutInclude,
          meTabLayout, meTabLayout2, meTabLayout2t, meViewPager, moreFl, moreShowFl, nickTopTv,
          rootRl, scrollView, sexTopIv, shareFl, shareIv, shareShowFl, topNickLl, topRl, topShowRl);
    }
    // id is always the last outer id assigned before the break, never an id from inside either
    // included layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
