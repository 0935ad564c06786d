/*
 * Binds the volume panel: a ConstraintLayout with cancel and confirm FrameLayouts, an icon, an
 * IndicatorSeekBar and an IndicatorStayLayout from the com.warkiz.widget library, a CheckBox, a
 * LinearLayout and a text view. inflate and bind follow the same path as the other panels. inflate
 * works without attaching and adds the view to the parent only on request. bind then finds all
 * eight children or throws, naming the first one missing.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;

/**
 * 音量
 */
public final class LayoutMultipleVolumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final FrameLayout btnConfirm;

  @NonNull
  public final LinearLayout checkLayout;

  /**
   * A standard CheckBox, so its checked state is read and changed through the usual CompoundButton
   * methods.
   */
  @NonNull
  public final CheckBox checkMultiple;

  /**
   * Looked up by its own id, separately from seekBar. bind does not check that seekBar sits inside
   * this layout.
   */
  @NonNull
  public final IndicatorStayLayout indicatorRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final IndicatorSeekBar seekBar;

  @NonNull
  public final TextView tvAll;

  private LayoutMultipleVolumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnCancel, @NonNull FrameLayout btnConfirm,
      @NonNull LinearLayout checkLayout, @NonNull CheckBox checkMultiple,
      @NonNull IndicatorStayLayout indicatorRoot, @NonNull ImageView ivIcon,
      @NonNull IndicatorSeekBar seekBar, @NonNull TextView tvAll) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.checkLayout = checkLayout;
    this.checkMultiple = checkMultiple;
    this.indicatorRoot = indicatorRoot;
    this.ivIcon = ivIcon;
    this.seekBar = seekBar;
    this.tvAll = tvAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultipleVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultipleVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_multiple_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultipleVolumeBinding bind(@NonNull View rootView) {
    // Look up every required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in the order btnCancel, btnConfirm, checkLayout, checkMultiple, indicatorRoot,
    // ivIcon, seekBar, tvAll. When several views are absent, this order decides which id the
    // exception reports.
    missingId: {
      id = R.id.btnCancel;
      FrameLayout btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      FrameLayout btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.checkLayout;
      LinearLayout checkLayout = rootView.findViewById(id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.checkMultiple;
      CheckBox checkMultiple = rootView.findViewById(id);
      if (checkMultiple == null) {
        break missingId;
      }

      id = R.id.indicatorRoot;
      IndicatorStayLayout indicatorRoot = rootView.findViewById(id);
      if (indicatorRoot == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // A view with this id that is not an IndicatorSeekBar fails with ClassCastException, not the
      // missing-view error.
      IndicatorSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      return new LayoutMultipleVolumeBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          checkLayout, checkMultiple, indicatorRoot, ivIcon, seekBar, tvAll);
    }
    // Reached only after a break, with id holding the failing lookup. For example, it holds
    // R.id.checkMultiple when the checkbox is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
