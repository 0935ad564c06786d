/*
 * Binds item_video_detail, a ConstraintLayout item that mixes platform widgets with TagViewLayout,
 * VideoBottomInputView, VideoRightLineView and TCPointSeekBar. Both inflate overloads end in bind,
 * which looks up fourteen children by id in a fixed order, stops at the first one missing and
 * throws with its resource name. The holder is constructed only after all fourteen are found, so
 * every public field is non-null for the life of the instance. getRoot returns the outermost
 * layout, which is a different view from the nested bottomLayout field.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.demo.play.view.TCPointSeekBar;
import com.uu.main.R;
import com.uu.main.widget.TagViewLayout;
import com.uu.main.widget.VideoBottomInputView;
import com.uu.main.widget.VideoRightLineView;

/**
 * A view Binding class for the layout: item_video_detail.xml
 */
public final class ItemVideoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backFl;

  /**
   * Typed as plain View, so a widget of any class with the background_view id satisfies bind; the
   * other fields need their exact class or a subclass.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final VideoBottomInputView bottomCommentOut;

  /**
   * A nested ConstraintLayout inside the root, not the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TagViewLayout detailTag;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final FrameLayout playerFl;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final VideoRightLineView rightLine;

  /**
   * bind assigns whatever has the id seek_progress to this type, so a view of another class under
   * that id fails with ClassCastException.
   */
  @NonNull
  public final TCPointSeekBar seekProgress;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TagViewLayout toolTag;

  /**
   * Takes the root and all fourteen children in field order. It is called only from bind, after
   * every lookup has succeeded.
   */
  private ItemVideoDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout backFl,
      @NonNull View backgroundView, @NonNull VideoBottomInputView bottomCommentOut,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView coverIv,
      @NonNull TagViewLayout detailTag, @NonNull TextView nameTv, @NonNull FrameLayout playerFl,
      @NonNull TextView progressTv, @NonNull VideoRightLineView rightLine,
      @NonNull TCPointSeekBar seekProgress, @NonNull TextView timeTv, @NonNull TextView titleTv,
      @NonNull TagViewLayout toolTag) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.backgroundView = backgroundView;
    this.bottomCommentOut = bottomCommentOut;
    this.bottomLayout = bottomLayout;
    this.coverIv = coverIv;
    this.detailTag = detailTag;
    this.nameTv = nameTv;
    this.playerFl = playerFl;
    this.progressTv = progressTv;
    this.rightLine = rightLine;
    this.seekProgress = seekProgress;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.toolTag = toolTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new tree detached while still letting the parent's layout parameters
    // apply. When attachToParent is true, the tree is then added through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups follow the field order, with back_fl first and tool_tag last. If cover_iv and
    // time_tv are both absent, id holds cover_iv when the fifth lookup breaks out, so the message
    // names cover_iv.
    missingId: {
      id = R.id.back_fl;
      FrameLayout backFl = rootView.findViewById(id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.background_view;
      View backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.bottom_comment_out;
      VideoBottomInputView bottomCommentOut = rootView.findViewById(id);
      if (bottomCommentOut == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.detail_tag;
      TagViewLayout detailTag = rootView.findViewById(id);
      if (detailTag == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.player_fl;
      FrameLayout playerFl = rootView.findViewById(id);
      if (playerFl == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = rootView.findViewById(id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.right_line;
      VideoRightLineView rightLine = rootView.findViewById(id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.seek_progress;
      // findViewById returns an unchecked generic type, so a view of the wrong class under this id
      // raises ClassCastException at this assignment and never reaches the null check.
      TCPointSeekBar seekProgress = rootView.findViewById(id);
      if (seekProgress == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tool_tag;
      TagViewLayout toolTag = rootView.findViewById(id);
      if (toolTag == null) {
        break missingId;
      }

      // Reached only when none of the fourteen lookups broke out. The root cast throws if the
      // layout root is not a ConstraintLayout.
      return new ItemVideoDetailBinding((ConstraintLayout) rootView, backFl, backgroundView,
          bottomCommentOut, bottomLayout, coverIv, detailTag, nameTv, playerFl, progressTv,
          rightLine, seekProgress, timeTv, titleTv, toolTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
