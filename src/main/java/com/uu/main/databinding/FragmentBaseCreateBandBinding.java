/*
 * Gives typed, final access to the header, header container, tab layout and pager declared in the
 * fragment_base_create_band layout. Callers either inflate the layout through inflate, which then
 * delegates to bind, or pass an existing root to bind directly. bind finds the views in a fixed
 * order and stops at the first one that is not present.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.uu.main.R;
import com.uu.main.widget.AnimTabLayout;
import com.uu.main.widget.IconBackButton;

public final class FragmentBaseCreateBandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconBackButton header;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final AnimTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, and it does so only once all four views are found.
   */
  private FragmentBaseCreateBandBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconBackButton header, @NonNull ConstraintLayout headerView,
      @NonNull AnimTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.headerView = headerView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseCreateBandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseCreateBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate returns the layout itself; parent is used
    // only for layout params at this point.
    View root = inflater.inflate(R.layout.fragment_base_create_band, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; with null and attachToParent true, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseCreateBandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break carries the id of the view that was not found; with
    // headerView missing, for example, id is R.id.headerView.
    missingId: {
      id = R.id.header;
      IconBackButton header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerView;
      ConstraintLayout headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      AnimTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentBaseCreateBandBinding((ConstraintLayout) rootView, header, headerView,
          tabLayout, viewPager);
    }
    // The error message uses the resource name rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
