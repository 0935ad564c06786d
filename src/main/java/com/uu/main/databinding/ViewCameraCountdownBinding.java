/*
 * Binds the view_camera_countdown layout, a LinearLayout root with a time label and a circle view.
 * inflate creates the layout and sends its root to bind, which finds both children by id and
 * returns them together with the root, or throws naming the first one not found.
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

public final class ViewCameraCountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewCircle;

  private ViewCameraCountdownBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTime,
      @NonNull View viewCircle) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.viewCircle = viewCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root, which bind needs to cast to LinearLayout;
    // attaching is left to the addView below, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_camera_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraCountdownBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewCircle;
      View viewCircle = rootView.findViewById(id);
      if (viewCircle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, else ClassCastException.
      return new ViewCameraCountdownBinding((LinearLayout) rootView, tvTime, viewCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
