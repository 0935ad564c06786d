/*
 * Binds the layout_video_user_focus_view layout to final typed fields. Its RelativeLayout root
 * holds back and more frames, a header image, a nickname text and a RecyclerFocusBlackView. Both
 * inflate overloads end in bind, which resolves the five ids in order. It then either builds the
 * instance or throws, naming the first id it could not find.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.HeaderView;
import com.uu.main.widget.RecyclerFocusBlackView;

public final class LayoutVideoUserFocusViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final RecyclerFocusBlackView focusView;

  @NonNull
  public final HeaderView headIv;

  @NonNull
  public final FrameLayout moreFl;

  @NonNull
  public final TextView nickTv;

  /**
   * Only bind calls this, after all five lookups succeeded, so no field is ever null.
   */
  private LayoutVideoUserFocusViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backFl, @NonNull RecyclerFocusBlackView focusView,
      @NonNull HeaderView headIv, @NonNull FrameLayout moreFl, @NonNull TextView nickTv) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.focusView = focusView;
    this.headIv = headIv;
    this.moreFl = moreFl;
    this.nickTv = nickTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoUserFocusViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; add getRoot() to a container, or use the three-argument overload to
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoUserFocusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies the root's layout params for that parent, while
    // attaching stays under the addView branch below.
    View root = inflater.inflate(R.layout.layout_video_user_focus_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoUserFocusViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labelled block replaces nested ifs: any break skips the constructor and falls through to
    // the throw below.
    missingId: {
      id = R.id.back_fl;
      FrameLayout backFl = rootView.findViewById(id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.focus_view;
      RecyclerFocusBlackView focusView = rootView.findViewById(id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.head_iv;
      HeaderView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.more_fl;
      FrameLayout moreFl = rootView.findViewById(id);
      if (moreFl == null) {
        break missingId;
      }

      id = R.id.nick_tv;
      TextView nickTv = rootView.findViewById(id);
      if (nickTv == null) {
        break missingId;
      }

      // Throws ClassCastException if bind receives a root that is not a RelativeLayout.
      return new LayoutVideoUserFocusViewBinding((RelativeLayout) rootView, backFl, focusView,
          headIv, moreFl, nickTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
