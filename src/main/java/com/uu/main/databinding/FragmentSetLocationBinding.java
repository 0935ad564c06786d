/*
 * Binds the fragment_set_location layout: a LinearLayout root with a city TextView, a CommonTitle,
 * an ImageView, a nested LinearLayout field and a RecyclerView. inflate(inflater) delegates to the
 * parent-taking overload with no parent, and that overload inflates the layout and passes the root
 * to bind. bind resolves the five children by id in turn and wraps them with the root in a holder
 * whose fields never change after construction.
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
import com.uu.main.widget.CommonTitle;

public final class FragmentSetLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final LinearLayout locationLl;

  @NonNull
  public final RecyclerView provinceRv;

  private FragmentSetLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView cityTv,
      @NonNull CommonTitle commonTitle, @NonNull ImageView locationIv,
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
  public static FragmentSetLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params at this step. Attachment happens through
    // addView below, which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_set_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetLocationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Children are resolved in the order city_tv, common_title, location_iv, location_ll,
    // province_rv. For example, if location_iv and province_rv are both missing, the break leaves
    // id at location_iv, so that id is the one named in the exception.
    missingId: {
      id = R.id.city_tv;
      TextView cityTv = rootView.findViewById(id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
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

      id = R.id.province_rv;
      RecyclerView provinceRv = rootView.findViewById(id);
      if (provinceRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSetLocationBinding((LinearLayout) rootView, cityTv, commonTitle,
          locationIv, locationLl, provinceRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
