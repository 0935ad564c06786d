/*
 * Binds the fragment_recommend layout, whose root is a SmartRefreshLayout, to fields for a loading
 * container, its LoadingView and a ConflictRecyclerView. inflate builds the tree and hands its
 * root to bind. bind resolves the children by id and either builds the binding or throws naming
 * the missing id.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.ConflictRecyclerView;

public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final LoadingView recommendLoadingView;

  /**
   * Same object as rootView: bind assigns the root itself to this field instead of searching for
   * an id.
   */
  @NonNull
  public final SmartRefreshLayout recommendRefresh;

  @NonNull
  public final ConflictRecyclerView recyclerView;

  private FragmentRecommendBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RelativeLayout loadingLayout, @NonNull LoadingView recommendLoadingView,
      @NonNull SmartRefreshLayout recommendRefresh, @NonNull ConflictRecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.recommendLoadingView = recommendLoadingView;
    this.recommendRefresh = recommendRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off, so bind gets the SmartRefreshLayout root even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.loadingLayout;
      RelativeLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.recommendLoadingView;
      LoadingView recommendLoadingView = rootView.findViewById(id);
      if (recommendLoadingView == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root of another type throws
      // ClassCastException before recyclerView is checked. No id is set for this step, so it can
      // never be the one reported as missing.
      SmartRefreshLayout recommendRefresh = (SmartRefreshLayout) rootView;

      id = R.id.recyclerView;
      ConflictRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentRecommendBinding((SmartRefreshLayout) rootView, loadingLayout,
          recommendLoadingView, recommendRefresh, recyclerView);
    }
    // The failed lookup can only be loadingLayout, recommendLoadingView or recyclerView, and its
    // id is turned into a name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
