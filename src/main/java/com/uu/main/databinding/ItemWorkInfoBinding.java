/*
 * Holds references to the six required children of the item_work_info layout: a LinearLayout root
 * containing three TextViews, a divider View, a MusicToolView and a TagViewLayout. Callers get an
 * instance from either inflate overload or from bind on an existing view. The private constructor
 * is reached only after bind has found every child, and the fields are final, so each public field
 * stays non-null for the binding's whole life.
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
import com.uu.main.widget.MusicToolView;
import com.uu.main.widget.TagViewLayout;

public final class ItemWorkInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allCommentTv;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final MusicToolView musicToolView;

  @NonNull
  public final TagViewLayout tagVl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView toolTipsTv;

  private ItemWorkInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView allCommentTv,
      @NonNull View lineDivider, @NonNull MusicToolView musicToolView,
      @NonNull TagViewLayout tagVl, @NonNull TextView titleTv, @NonNull TextView toolTipsTv) {
    this.rootView = rootView;
    this.allCommentTv = allCommentTv;
    this.lineDivider = lineDivider;
    this.musicToolView = musicToolView;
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
  public static ItemWorkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The no-parent overload passes null here. In that case nothing is attached, and the null
    // parent is never touched because attachToParent is false.
    View root = inflater.inflate(R.layout.item_work_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null. If several views are missing,
      // only the earliest in this sequence, starting with all_comment_tv, is reported.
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
      // findViewById is generic, so the result is cast to MusicToolView by the assignment. A view
      // with this id but of another class would raise a ClassCastException rather than the
      // missing-view error.
      MusicToolView musicToolView = rootView.findViewById(id);
      if (musicToolView == null) {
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

      return new ItemWorkInfoBinding((LinearLayout) rootView, allCommentTv, lineDivider,
          musicToolView, tagVl, titleTv, toolTipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
