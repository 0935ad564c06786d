/*
 * Exposes the six children of the layout_video_bottom_input layout, four of them typed only as
 * View, together with its ConstraintLayout root. inflate builds the view tree detached, optionally
 * adds it to a parent, then delegates to bind, the single place where the fields are resolved and
 * checked. Any ID that bind cannot find under the root aborts construction with a
 * NullPointerException naming that ID.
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

public final class LayoutVideoBottomInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View coolView;

  /**
   * danSwitch is held as a plain View while its container danSwitchFl is typed FrameLayout, so
   * callers needing a specific widget type must cast.
   */
  @NonNull
  public final View danSwitch;

  @NonNull
  public final FrameLayout danSwitchFl;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView inputTv;

  private LayoutVideoBottomInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull View coolView, @NonNull View danSwitch, @NonNull FrameLayout danSwitchFl,
      @NonNull View divider1, @NonNull View divider2, @NonNull TextView inputTv) {
    this.rootView = rootView;
    this.coolView = coolView;
    this.danSwitch = danSwitch;
    this.danSwitchFl = danSwitchFl;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.inputTv = inputTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoBottomInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add the returned root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoBottomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, which bind requires. The attach flag
    // is applied afterwards by addView.
    View root = inflater.inflate(R.layout.layout_video_bottom_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoBottomInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.coolView;
      View coolView = rootView.findViewById(id);
      if (coolView == null) {
        break missingId;
      }

      id = R.id.dan_switch;
      View danSwitch = rootView.findViewById(id);
      if (danSwitch == null) {
        break missingId;
      }

      id = R.id.dan_switch_fl;
      FrameLayout danSwitchFl = rootView.findViewById(id);
      if (danSwitchFl == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.input_tv;
      TextView inputTv = rootView.findViewById(id);
      if (inputTv == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root cast can still throw if the
      // layout's top element is not a ConstraintLayout.
      return new LayoutVideoBottomInputBinding((ConstraintLayout) rootView, coolView, danSwitch,
          danSwitchFl, divider1, divider2, inputTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
