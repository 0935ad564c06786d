/*
 * Binds the location fragment layout to typed fields: a city label, a header, a location icon, an
 * inner LinearLayout and a province RecyclerView. inflate builds the views from the layout
 * resource and passes the root to bind. bind checks all five by ID, stopping at the first absent
 * one. When every view is found, the private constructor stores them. getRoot returns the outer
 * LinearLayout.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityTv;

  /**
   * Typed as HeaderActionView even though its ID is common_title. The view behind that ID must be
   * of this class.
   */
  @NonNull
  public final HeaderActionView commonTitle;

  @NonNull
  public final ImageView locationIv;

  /**
   * A second LinearLayout inside the root, separate from rootView.
   */
  @NonNull
  public final LinearLayout locationLl;

  @NonNull
  public final RecyclerView provinceRv;

  private FragmentLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView cityTv,
      @NonNull HeaderActionView commonTitle, @NonNull ImageView locationIv,
      @NonNull LinearLayout locationLl, @NonNull RecyclerView provinceRv) {
    this.rootView = rootView;
    this.cityTv = cityTv;
    this.commonTitle = commonTitle;
    this.locationIv = locationIv;
    this.locationLl = locationLl;
    this.provinceRv = provinceRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attaching, and the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below, never by the inflater. attachToParent true with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // id is assigned before each search, so a break leaves it on the failing ID.
      id = R.id.city_tv;
      TextView cityTv = rootView.findViewById(id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.common_title;
      // A view under common_title of another class throws ClassCastException here, not the
      // missing-view exception.
      HeaderActionView commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.location_iv;
      ImageView locationIv = rootView.findViewById(id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.location_ll;
      LinearLayout locationLl = rootView.findViewById(id);
      if (locationLl == null) {
        break missingId;
      }

      // Last check. If only province_rv is missing, the four earlier lookups succeed and the
      // message names R.id.province_rv.
      id = R.id.province_rv;
      RecyclerView provinceRv = rootView.findViewById(id);
      if (provinceRv == null) {
        break missingId;
      }

      // This cast needs the root to be a LinearLayout, or it throws ClassCastException.
      return new FragmentLocationBinding((LinearLayout) rootView, cityTv, commonTitle, locationIv,
          locationLl, provinceRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
