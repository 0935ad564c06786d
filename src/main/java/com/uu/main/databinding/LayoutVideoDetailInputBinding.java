/*
 * Wraps the layout_video_detail_input layout, resolving five child views and a ConstraintLayout
 * root into final fields once, at construction. inflate creates the tree without attaching it,
 * attaches it by hand when asked, and hands the root to bind. bind checks each ID in turn and
 * throws a NullPointerException carrying the resource name of the first missing one.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class LayoutVideoDetailInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so the binding imposes no widget type on it.
   */
  @NonNull
  public final View coolView;

  @NonNull
  public final View danSwitch;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView inputTv;

  private LayoutVideoDetailInputBinding(@NonNull ConstraintLayout rootView, @NonNull View coolView,
      @NonNull View danSwitch, @NonNull View divider1, @NonNull View divider2,
      @NonNull TextView inputTv) {
    this.rootView = rootView;
    this.coolView = coolView;
    this.danSwitch = danSwitch;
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
  public static LayoutVideoDetailInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoDetailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the value handed to bind. An attachToParent of true
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_detail_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For a root lacking only divider2, the first three lookups succeed and the fourth breaks out
   * with id set to R.id.divider2, so input_tv is never looked up.
   */
  @NonNull
  public static LayoutVideoDetailInputBinding bind(@NonNull View rootView) {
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

      // The cast ties this binding to a ConstraintLayout root, so bind on any other root type
      // throws after every lookup passes.
      return new LayoutVideoDetailInputBinding((ConstraintLayout) rootView, coolView, danSwitch,
          divider1, divider2, inputTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
