/*
 * Collects the eight child views of the item_pic_info layout, including a CustomBanner, a
 * MusicToolView and a TagViewLayout, under a LinearLayout root. Both inflate overloads end in
 * bind, which is also the entry point for a view that is already inflated. bind resolves every id
 * in declaration order and returns a binding only when all are present. The first absent id stops
 * the search and is reported by resource name in a NullPointerException.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.CustomBanner;
import com.uu.main.widget.MusicToolView;
import com.uu.main.widget.TagViewLayout;

/**
 * Instances are created only by bind, so every public field refers to a view inside the same root
 * and none is null.
 */
public final class ItemPicInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allCommentTv;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final MusicToolView musicToolView;

  @NonNull
  public final CustomBanner picBanner;

  @NonNull
  public final View scaleView;

  @NonNull
  public final TagViewLayout tagVl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView toolTipsTv;

  private ItemPicInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView allCommentTv,
      @NonNull View lineDivider, @NonNull MusicToolView musicToolView,
      @NonNull CustomBanner picBanner, @NonNull View scaleView, @NonNull TagViewLayout tagVl,
      @NonNull TextView titleTv, @NonNull TextView toolTipsTv) {
    this.rootView = rootView;
    this.allCommentTv = allCommentTv;
    this.lineDivider = lineDivider;
    this.musicToolView = musicToolView;
    this.picBanner = picBanner;
    this.scaleView = scaleView;
    this.tagVl = tagVl;
    this.titleTv = titleTv;
    this.toolTipsTv = toolTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params; with attachToParent false the inflater
    // returns the new root, which is what bind needs.
    View root = inflater.inflate(R.layout.item_pic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked one at a time; for example, if title_tv and tool_tips_tv are both absent,
      // the exception names title_tv and tool_tips_tv is never looked up.
      id = R.id.all_comment_tv;
      TextView allCommentTv = rootView.findViewById(id);
      if (allCommentTv == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = rootView.findViewById(id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.music_tool_view;
      MusicToolView musicToolView = rootView.findViewById(id);
      if (musicToolView == null) {
        break missingId;
      }

      id = R.id.pic_banner;
      CustomBanner picBanner = rootView.findViewById(id);
      if (picBanner == null) {
        break missingId;
      }

      id = R.id.scaleView;
      View scaleView = rootView.findViewById(id);
      if (scaleView == null) {
        break missingId;
      }

      id = R.id.tag_vl;
      TagViewLayout tagVl = rootView.findViewById(id);
      if (tagVl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tool_tips_tv;
      TextView toolTipsTv = rootView.findViewById(id);
      if (toolTipsTv == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the field order;
      // swapping two View-typed arguments such as lineDivider and scaleView would still compile.
      return new ItemPicInfoBinding((LinearLayout) rootView, allCommentTv, lineDivider,
          musicToolView, picBanner, scaleView, tagVl, titleTv, toolTipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
