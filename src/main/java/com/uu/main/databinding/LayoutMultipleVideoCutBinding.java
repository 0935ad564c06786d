/*
 * Binds the video cut panel: a ConstraintLayout with cancel and confirm FrameLayouts, a
 * RangeSlider from the app's short video widgets, a RecyclerView and eight TextViews. Callers
 * inflate the layout or bind an existing root, then read the twelve public final fields, which the
 * private constructor sets once. bind looks up each child in a fixed order and stops at the first
 * absent one. It throws a NullPointerException naming that view, so a partly filled binding is
 * never returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.shortvideo.RangeSlider;

/**
 * 视频分割
 */
public final class LayoutMultipleVideoCutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final FrameLayout btnConfirm;

  /**
   * findViewById's generic result is cast to RangeSlider during bind. A view with this id but of
   * another type throws ClassCastException there, not the missing-view error.
   */
  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The start and end text views each have their own id and are looked up separately. bind checks
   * only that each exists, not how they are placed in the layout.
   */
  @NonNull
  public final TextView tvEnd1;

  @NonNull
  public final TextView tvEnd2;

  @NonNull
  public final TextView tvEndController;

  @NonNull
  public final TextView tvStart1;

  @NonNull
  public final TextView tvStart2;

  @NonNull
  public final TextView tvStartController;

  @NonNull
  public final TextView tvVideoEnd;

  @NonNull
  public final TextView tvVideoStart;

  /**
   * Arguments arrive in the same order bind finds them. Since the constructor is private, code
   * outside the class can only get a binding through bind.
   */
  private LayoutMultipleVideoCutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnCancel, @NonNull FrameLayout btnConfirm,
      @NonNull RangeSlider rangeSlider, @NonNull RecyclerView recyclerView, @NonNull TextView tvEnd1,
      @NonNull TextView tvEnd2, @NonNull TextView tvEndController, @NonNull TextView tvStart1,
      @NonNull TextView tvStart2, @NonNull TextView tvStartController, @NonNull TextView tvVideoEnd,
      @NonNull TextView tvVideoStart) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.rangeSlider = rangeSlider;
    this.recyclerView = recyclerView;
    this.tvEnd1 = tvEnd1;
    this.tvEnd2 = tvEnd2;
    this.tvEndController = tvEndController;
    this.tvStart1 = tvStart1;
    this.tvStart2 = tvStart2;
    this.tvStartController = tvStartController;
    this.tvVideoEnd = tvVideoEnd;
    this.tvVideoStart = tvVideoStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultipleVideoCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultipleVideoCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout root. Attaching happens only through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_multiple_video_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultipleVideoCutBinding bind(@NonNull View rootView) {
    // Look up every required child; the first one missing is reported by its resource name.
    int id;
    // Each of the twelve lookups sets id before searching, so a break from any of them leaves id
    // on the view that failed. Example: if tvEnd1 and tvEnd2 are found but tvEndController is not,
    // the seventh check breaks. The message then names tvEndController even if later views are
    // missing too.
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

      id = R.id.rangeSlider;
      RangeSlider rangeSlider = rootView.findViewById(id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEnd1;
      TextView tvEnd1 = rootView.findViewById(id);
      if (tvEnd1 == null) {
        break missingId;
      }

      id = R.id.tvEnd2;
      TextView tvEnd2 = rootView.findViewById(id);
      if (tvEnd2 == null) {
        break missingId;
      }

      id = R.id.tvEndController;
      TextView tvEndController = rootView.findViewById(id);
      if (tvEndController == null) {
        break missingId;
      }

      id = R.id.tvStart1;
      TextView tvStart1 = rootView.findViewById(id);
      if (tvStart1 == null) {
        break missingId;
      }

      id = R.id.tvStart2;
      TextView tvStart2 = rootView.findViewById(id);
      if (tvStart2 == null) {
        break missingId;
      }

      id = R.id.tvStartController;
      TextView tvStartController = rootView.findViewById(id);
      if (tvStartController == null) {
        break missingId;
      }

      id = R.id.tvVideoEnd;
      TextView tvVideoEnd = rootView.findViewById(id);
      if (tvVideoEnd == null) {
        break missingId;
      }

      id = R.id.tvVideoStart;
      TextView tvVideoStart = rootView.findViewById(id);
      if (tvVideoStart == null) {
        break missingId;
      }

      // The root is cast last, after all twelve children have been found. A root of another type
      // therefore fails only once every child is present.
      return new LayoutMultipleVideoCutBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          rangeSlider, recyclerView, tvEnd1, tvEnd2, tvEndController, tvStart1, tvStart2,
          tvStartController, tvVideoEnd, tvVideoStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
