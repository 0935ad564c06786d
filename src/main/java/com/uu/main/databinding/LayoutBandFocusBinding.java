/*
 * Binds the layout_band_focus layout, a RelativeLayout root with seven required children: four
 * ImageViews, two LinearLayouts and one View. bind resolves them in alphabetical id order and
 * leaves the labeled block on the first null, so id names the missing view. Otherwise it passes
 * all seven to the private constructor. The inflate overloads add only view creation and optional
 * attachment in front of that path.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class LayoutBandFocusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available through this field without a cast.
   */
  @NonNull
  public final View deleteBlackTv;

  @NonNull
  public final ImageView focusBigIv;

  @NonNull
  public final LinearLayout focusImLl;

  @NonNull
  public final ImageView focusLittleIv;

  @NonNull
  public final ImageView imBigIv;

  @NonNull
  public final LinearLayout imFocusLl;

  @NonNull
  public final ImageView imLittleIv;

  private LayoutBandFocusBinding(@NonNull RelativeLayout rootView, @NonNull View deleteBlackTv,
      @NonNull ImageView focusBigIv, @NonNull LinearLayout focusImLl,
      @NonNull ImageView focusLittleIv, @NonNull ImageView imBigIv,
      @NonNull LinearLayout imFocusLl, @NonNull ImageView imLittleIv) {
    this.rootView = rootView;
    this.deleteBlackTv = deleteBlackTv;
    this.focusBigIv = focusBigIv;
    this.focusImLl = focusImLl;
    this.focusLittleIv = focusLittleIv;
    this.imBigIv = imBigIv;
    this.imFocusLl = imFocusLl;
    this.imLittleIv = imLittleIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBandFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: the view is created without a parent and never attached, leaving the
    // caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBandFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_band_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBandFocusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A View lookup only checks that the view exists. Unlike the ImageView and LinearLayout
      // lookups that follow, it cannot fail on type.
      id = R.id.delete_black_tv;
      View deleteBlackTv = rootView.findViewById(id);
      if (deleteBlackTv == null) {
        break missingId;
      }

      id = R.id.focus_big_iv;
      ImageView focusBigIv = rootView.findViewById(id);
      if (focusBigIv == null) {
        break missingId;
      }

      id = R.id.focus_im_ll;
      LinearLayout focusImLl = rootView.findViewById(id);
      if (focusImLl == null) {
        break missingId;
      }

      id = R.id.focus_little_iv;
      ImageView focusLittleIv = rootView.findViewById(id);
      if (focusLittleIv == null) {
        break missingId;
      }

      id = R.id.im_big_iv;
      ImageView imBigIv = rootView.findViewById(id);
      if (imBigIv == null) {
        break missingId;
      }

      id = R.id.im_focus_ll;
      LinearLayout imFocusLl = rootView.findViewById(id);
      if (imFocusLl == null) {
        break missingId;
      }

      id = R.id.im_little_iv;
      ImageView imLittleIv = rootView.findViewById(id);
      if (imLittleIv == null) {
        break missingId;
      }

      // All fields now hold non-null views. For example, if im_little_iv were absent, the block
      // would break just before here and the exception would name it instead.
      return new LayoutBandFocusBinding((RelativeLayout) rootView, deleteBlackTv, focusBigIv,
          focusImLl, focusLittleIv, imBigIv, imFocusLl, imLittleIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
