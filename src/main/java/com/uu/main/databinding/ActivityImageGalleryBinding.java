/*
 * Binds activity_image_gallery: a ConstraintLayout root plus four children found by id (back,
 * banner, layoutCheck and viewCheck). Callers either inflate through this class or bind a tree
 * they already have. Either way, bind returns a binding whose four fields are all non-null, or
 * throws naming the first id it could not find.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.IconBackButton;
import com.youth.banner.Banner;

public final class ActivityImageGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconBackButton back;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout layoutCheck;

  @NonNull
  public final TextView viewCheck;

  private ActivityImageGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconBackButton back, @NonNull Banner banner, @NonNull LinearLayout layoutCheck,
      @NonNull TextView viewCheck) {
    this.rootView = rootView;
    this.back = back;
    this.banner = banner;
    this.layoutCheck = layoutCheck;
    this.viewCheck = viewCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps one path for attaching,
    // while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order back, banner, layoutCheck, viewCheck. findViewById searches the root
   * and its descendants, so these views may sit at any depth of the layout.
   */
  @NonNull
  public static ActivityImageGalleryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      IconBackButton back = (IconBackButton) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.layoutCheck;
      LinearLayout layoutCheck = (LinearLayout) rootView.findViewById(id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.viewCheck;
      TextView viewCheck = (TextView) rootView.findViewById(id);
      if (viewCheck == null) {
        break missingId;
      }

      // The root cast expects the layout's top element to be a ConstraintLayout. Any other root
      // type throws ClassCastException here, not the missing-view exception.
      return new ActivityImageGalleryBinding((ConstraintLayout) rootView, back, banner,
          layoutCheck, viewCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
