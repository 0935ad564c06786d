/*
 * Binds the activity_search layout: a ConstraintLayout root holding an IconBackButton, an
 * EditText, a View found as icon_search, a RelativeLayout, an AnimTabLayout, a ViewPager2 and a
 * View found as viewShadow. Either inflate overload creates the tree and calls bind, which looks
 * up the seven children by id in that order and builds the holder only when all are found. Field
 * names follow the ids, except that icon_search becomes iconSearch.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.uu.main.R;
import com.uu.main.widget.AnimTabLayout;
import com.uu.main.widget.IconBackButton;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconBackButton btnBack;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final View iconSearch;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final AnimTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewShadow;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull IconBackButton btnBack,
      @NonNull EditText etSearch, @NonNull View iconSearch, @NonNull RelativeLayout searchLayout,
      @NonNull AnimTabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etSearch = etSearch;
    this.iconSearch = iconSearch;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and the root gets no layout params from a parent since none is
    // passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only serves for layout params here; when attachToParent is true it must be non-null,
    // as addView is called on it.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      IconBackButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.icon_search;
      // iconSearch and viewShadow are typed as View, so these two lookups accept any view class;
      // the other five fail with ClassCastException on a wrong type.
      View iconSearch = rootView.findViewById(id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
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

      id = R.id.viewShadow;
      View viewShadow = rootView.findViewById(id);
      if (viewShadow == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated root is a ConstraintLayout.
      return new ActivitySearchBinding((ConstraintLayout) rootView, btnBack, etSearch, iconSearch,
          searchLayout, tabLayout, viewPager, viewShadow);
    }
    // Reached only by a break, with id set to the first of the seven ids that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
