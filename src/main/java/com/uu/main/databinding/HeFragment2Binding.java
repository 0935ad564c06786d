/*
 * Gives typed access to the views of the he_fragment2 layout, whose root is a RelativeLayout. Both
 * inflate overloads end in bind, which can also wrap an already inflated tree. bind looks up each
 * required view by id in a fixed order and throws NullPointerException naming the first one
 * missing. Two of the found views are roots of included layouts. bind hands those to
 * LayoutEmptyWorkBinding.bind and LayoutMyTop2Binding.bind, and keeps the nested binding objects
 * instead of the raw views.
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
import com.uu.main.widget.ScaleScrollView2;

public final class HeFragment2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addMusicTool;

  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final FrameLayout backShowFl;

  /**
   * A nested binding built from the view with id empty_work_ll, not that view itself.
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
   * A nested binding built from the view with id layout_include. Its children are reached through
   * it rather than through fields here.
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
   * The same object as rootView, exposed as a public field. It is the root of the tree, not a
   * child found by lookup.
   */
  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final ScaleScrollView2 scrollView;

  @NonNull
  public final ImageView sexTopIv;

  @NonNull
  public final FrameLayout shareFl;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final FrameLayout shareShowFl;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final RelativeLayout topShowRl;

  /**
   * Private, so only bind creates instances. Each argument has passed a null check there, except
   * rootRl, which is the root itself.
   */
  private HeFragment2Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout addMusicTool,
      @NonNull FrameLayout backFl, @NonNull FrameLayout backShowFl,
      @NonNull LayoutEmptyWorkBinding emptyWorkLl, @NonNull AppCompatImageView headBgIv,
      @NonNull LinearLayoutCompat headBgLl, @NonNull RoundedImageView headIv,
      @NonNull RoundedImageView headTopIv, @NonNull LayoutMyTop2Binding layoutInclude,
      @NonNull AnimTabLayout meTabLayout, @NonNull AnimTabLayout meTabLayout2,
      @NonNull FrameLayout meTabLayout2t, @NonNull ViewPager2 meViewPager,
      @NonNull FrameLayout moreFl, @NonNull FrameLayout moreShowFl, @NonNull TextView nickTopTv,
      @NonNull RelativeLayout rootRl, @NonNull ScaleScrollView2 scrollView,
      @NonNull ImageView sexTopIv, @NonNull FrameLayout shareFl, @NonNull ImageView shareIv,
      @NonNull FrameLayout shareShowFl, @NonNull RelativeLayout topRl,
      @NonNull RelativeLayout topShowRl) {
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
    this.topRl = topRl;
    this.topShowRl = topShowRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from the inflater, so its layout_
    // attributes take effect only once some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the attach is done by hand below. If
    // attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.he_fragment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeFragment2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in this order, and a break leaves id at the failing one. If several views are
    // missing, only the earliest in this sequence is reported.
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
      View emptyWorkLl = rootView.findViewById(id);
      if (emptyWorkLl == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above. Any exception it throws is not
      // caught here, so it propagates as is and does not reach the message at the end of this
      // method.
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
      // As with empty_work_ll, only the presence of layout_include is checked at this level. The
      // included layout's own children are checked inside LayoutMyTop2Binding.bind.
      LayoutMyTop2Binding binding_layoutInclude = LayoutMyTop2Binding.bind(layoutInclude);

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

      // The root is cast here, partway through the lookups. A root that is not a RelativeLayout
      // throws ClassCastException before scrollView and the later views are looked up.
      RelativeLayout rootRl = (RelativeLayout) rootView;

      id = R.id.scrollView;
      ScaleScrollView2 scrollView = rootView.findViewById(id);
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

      // Passes the two nested bindings in place of the included views, and rootRl next to the cast
      // rootView. Both refer to the same root object.
      return new HeFragment2Binding((RelativeLayout) rootView, addMusicTool, backFl, backShowFl,
          binding_emptyWorkLl, headBgIv, headBgLl, headIv, headTopIv, binding_layoutInclude,
          meTabLayout, meTabLayout2, meTabLayout2t, meViewPager, moreFl, moreShowFl, nickTopTv,
          rootRl, scrollView, sexTopIv, shareFl, shareIv, shareShowFl, topRl, topShowRl);
    }
    // Only a break reaches this point, so id is the failed lookup. For example, with every view up
    // to more_fl found and more_show_fl absent, the name ends in id/more_show_fl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
