/*
 * Holds typed references to five child views of activity_image_crop under a ConstraintLayout root.
 * inflate builds the view tree and hands it to bind. bind looks up each child by id in a fixed
 * order and builds the binding only when all five are found. The first absent view stops the
 * search and is reported by resource name, so a layout edit that drops or renames an id fails at
 * bind time instead of on later use.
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
import com.uu.main.widget.HeaderActionView;
import com.youth.banner.Banner;

public final class ActivityImageCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout cropLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final HeaderActionView headerView;

  @NonNull
  public final TextView tvPage;

  private ActivityImageCropBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull FrameLayout cropLayout, @NonNull View divider,
      @NonNull HeaderActionView headerView, @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.banner = banner;
    this.cropLayout = cropLayout;
    this.divider = divider;
    this.headerView = headerView;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload arrives here with parent null and attachToParent false, which
    // gives a detached view with no layout params derived from a parent.
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id it searched
    // for, so only a complete set of views reaches the return.
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cropLayout;
      FrameLayout cropLayout = (FrameLayout) rootView.findViewById(id);
      if (cropLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderActionView headerView = (HeaderActionView) rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = (TextView) rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      return new ActivityImageCropBinding((ConstraintLayout) rootView, banner, cropLayout, divider,
          headerView, tvPage);
    }
    // For example, if tvPage were absent, id would still hold R.id.tvPage and the message would
    // carry that id's full resource name, however many lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
