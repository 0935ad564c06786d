/*
 * Binds the layout_user_focus_view layout to typed fields for its six child views plus the
 * ConstraintLayout root. Both inflate overloads go through bind, which resolves the children in
 * declaration order and stops at the first missing one, reporting it by resource name in a
 * NullPointerException. Callers may also bind a view inflated elsewhere, as long as its root is a
 * ConstraintLayout.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.HeaderView;
import com.uu.main.widget.RecyclerFocusBlackView;

public final class LayoutUserFocusViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backFl;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bandIv;

  @NonNull
  public final RecyclerFocusBlackView focusView;

  @NonNull
  public final HeaderView headIv;

  @NonNull
  public final TextView nickTv;

  @NonNull
  public final TextView timeTv;

  private LayoutUserFocusViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backFl, @NonNull View bandIv, @NonNull RecyclerFocusBlackView focusView,
      @NonNull HeaderView headIv, @NonNull TextView nickTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.bandIv = bandIv;
    this.focusView = focusView;
    this.headIv = headIv;
    this.nickTv = nickTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserFocusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserFocusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams, and attaching happens below, so the value handed
    // to bind is always the layout's own root. Passing true for attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_user_focus_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. With back_fl and band_iv present but focus_view absent, the error
   * names focus_view, and head_iv, nick_tv and time_tv are never searched.
   */
  @NonNull
  public static LayoutUserFocusViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.back_fl;
      FrameLayout backFl = rootView.findViewById(id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.band_iv;
      View bandIv = rootView.findViewById(id);
      if (bandIv == null) {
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

      id = R.id.nick_tv;
      TextView nickTv = rootView.findViewById(id);
      if (nickTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // The root cast is the last check, so a wrong root type surfaces as a ClassCastException
      // rather than a missing-view message.
      return new LayoutUserFocusViewBinding((ConstraintLayout) rootView, backFl, bandIv, focusView,
          headIv, nickTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
