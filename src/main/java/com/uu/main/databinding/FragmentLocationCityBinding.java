/*
 * Binds the city-location fragment layout, whose root is a RelativeLayout, to a text label, a city
 * RecyclerView and a title bar. inflate creates the views and passes the root to bind. bind checks
 * each of the three by ID in field order, then builds the object.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.CommonTitle;

public final class FragmentLocationCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allTv;

  @NonNull
  public final RecyclerView cityRv;

  @NonNull
  public final CommonTitle commonTitle;

  private FragmentLocationCityBinding(@NonNull RelativeLayout rootView, @NonNull TextView allTv,
      @NonNull RecyclerView cityRv, @NonNull CommonTitle commonTitle) {
    this.rootView = rootView;
    this.allTv = allTv;
    this.cityRv = cityRv;
    this.commonTitle = commonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view unattached, with no parent to turn the root's layout_ attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. The check below does, and it throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_location_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationCityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Each ID is stored in id before its lookup. For example, a missing all_tv leaves id at
      // R.id.all_tv, and neither city_rv nor common_title is searched.
      id = R.id.all_tv;
      TextView allTv = rootView.findViewById(id);
      if (allTv == null) {
        break missingId;
      }

      id = R.id.city_rv;
      RecyclerView cityRv = rootView.findViewById(id);
      if (cityRv == null) {
        break missingId;
      }

      id = R.id.common_title;
      // Here common_title must hold a CommonTitle. Another view class under that ID throws
      // ClassCastException.
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentLocationCityBinding((RelativeLayout) rootView, allTv, cityRv, commonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
