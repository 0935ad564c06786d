/*
 * Wraps the community screen layout, whose root is a RelativeLayout, in a binding with four typed
 * children: a search row, the custom AnimTabLayout, a top bar and a ViewPager2. The inflate
 * overloads create the tree and delegate to bind. bind finds each child by ID in order and
 * constructs the binding only if none is missing, otherwise it throws a NullPointerException
 * naming the absent ID.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.uu.main.R;
import com.uu.main.widget.AnimTabLayout;

public final class FragmentCommunityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final AnimTabLayout tabLayout;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so instances come only from bind, with all four child references already checked for
   * null.
   */
  private FragmentCommunityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutSearch, @NonNull AnimTabLayout tabLayout,
      @NonNull RelativeLayout topRl, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.layoutSearch = layoutSearch;
    this.tabLayout = tabLayout;
    this.topRl = topRl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and adds the view manually, so the method returns the layout
    // root and not the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    // Survives the labeled block, so after a break it holds the ID of the first view that could
    // not be found.
    int id;
    missingId: {
      id = R.id.layoutSearch;
      LinearLayout layoutSearch = (LinearLayout) rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      AnimTabLayout tabLayout = (AnimTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The XML ID top_rl is exposed as the field topRl.
      id = R.id.top_rl;
      RelativeLayout topRl = (RelativeLayout) rootView.findViewById(id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. A root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new FragmentCommunityBinding((RelativeLayout) rootView, layoutSearch, tabLayout, topRl,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
