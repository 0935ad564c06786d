/*
 * Bundles the AnimTabLayout and ViewPager2 of the fragment_video_cover layout under their
 * LinearLayout root. Inflation goes through inflate into bind, which looks up tabLayout and then
 * viewPager and builds the holder only if both exist.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.uu.main.R;
import com.uu.main.widget.AnimTabLayout;

public final class FragmentVideoCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentVideoCoverBinding(@NonNull LinearLayout rootView,
      @NonNull AnimTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated LinearLayout rather than parent.
    // The caller-controlled addView then attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_video_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCoverBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the throw means a lookup returned null, and id then holds that lookup's ID; a
    // missing viewPager, after tabLayout was found, yields a message naming viewPager.
    missingId: {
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

      return new FragmentVideoCoverBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
