/*
 * Gives typed, final access to the four required child views of the fragment_band_square layout
 * and to its ConstraintLayout root. inflate builds the layout from resources and then hands its
 * root to bind; bind also works on a tree inflated elsewhere. bind finds each id in a fixed order
 * and throws at the first one that is absent.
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

import com.google.android.material.tabs.TabLayout;
import com.uu.common.widget.LoadingView;
import com.uu.main.R;

public final class FragmentBandSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout tabLayout1;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private constructor; instances come only from bind, after each view has been found.
   */
  private FragmentBandSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadingView, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout tabLayout1, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.tabLayout = tabLayout;
    this.tabLayout1 = tabLayout1;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBandSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBandSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's root and lets parent
    // only supply layout params; attaching, if asked, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_band_square, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBandSquareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If, say, tabLayout1 is the missing view, the breaks skip the rest of the block with id equal
    // to R.id.tabLayout1, and the message below names it.
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout1;
      ConstraintLayout tabLayout1 = rootView.findViewById(id);
      if (tabLayout1 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentBandSquareBinding((ConstraintLayout) rootView, loadingView, tabLayout,
          tabLayout1, viewPager);
    }
    // The exception carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
