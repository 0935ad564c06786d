/*
 * Binds a RelativeLayout layout that holds two LinearLayout groups, four ImageViews and one view
 * kept as a plain View. Either inflate overload ends in bind. bind looks up all seven children by
 * id one after another and builds the binding only if every lookup succeeds, so callers can use
 * each public field without null checks. The fields are final and set once in the private
 * constructor.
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

public final class LayoutEmptyBandFocusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as View rather than a concrete widget, so callers must cast it themselves to use
   * type-specific methods.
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

  private LayoutEmptyBandFocusBinding(@NonNull RelativeLayout rootView,
      @NonNull View deleteBlackTv, @NonNull ImageView focusBigIv,
      @NonNull LinearLayout focusImLl, @NonNull ImageView focusLittleIv,
      @NonNull ImageView imBigIv, @NonNull LinearLayout imFocusLl,
      @NonNull ImageView imLittleIv) {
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
  public static LayoutEmptyBandFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBandFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params only. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_empty_band_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBandFocusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order decides the error: the first missing id in this sequence is the one reported,
      // even if later ones are also absent.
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

      // Example: with the first six views present and im_little_iv missing, id equals
      // R.id.im_little_iv at the break, and the exception names it.
      id = R.id.im_little_iv;
      ImageView imLittleIv = rootView.findViewById(id);
      if (imLittleIv == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new LayoutEmptyBandFocusBinding((RelativeLayout) rootView, deleteBlackTv, focusBigIv,
          focusImLl, focusLittleIv, imBigIv, imFocusLl, imLittleIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
