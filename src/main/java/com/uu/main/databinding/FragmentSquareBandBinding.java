/*
 * Gives typed access to the views of the fragment_square_band layout: a SmartRefreshLayout root
 * that holds a BandSquareSearchView, a LoadingView and a RecyclerView. Both inflate overloads
 * inflate the layout and hand its root to bind, and bind can also be called directly on a view
 * inflated elsewhere. bind either returns an immutable holder with every reference set or throws
 * for the first required ID it cannot find.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.ui.band.widget.BandSquareSearchView;

public final class FragmentSquareBandBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final BandSquareSearchView bandSearchView;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Refers to the same object as rootView, because bind takes the root itself rather than
   * searching for a child.
   */
  @NonNull
  public final SmartRefreshLayout recommendRefresh;

  @NonNull
  public final RecyclerView searchBandRecycler;

  private FragmentSquareBandBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull BandSquareSearchView bandSearchView, @NonNull LoadingView loadingView,
      @NonNull SmartRefreshLayout recommendRefresh, @NonNull RecyclerView searchBandRecycler) {
    this.rootView = rootView;
    this.bandSearchView = bandSearchView;
    this.loadingView = loadingView;
    this.recommendRefresh = recommendRefresh;
    this.searchBandRecycler = searchBandRecycler;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSquareBandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSquareBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, not parent, and that
    // root is what bind must receive. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_square_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSquareBandBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the absent view; for example, a
    // missing loadingView makes the message carry R.id.loadingView's resource name.
    missingId: {
      id = R.id.bandSearchView;
      BandSquareSearchView bandSearchView = rootView.findViewById(id);
      if (bandSearchView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      SmartRefreshLayout recommendRefresh = (SmartRefreshLayout) rootView;

      id = R.id.searchBandRecycler;
      RecyclerView searchBandRecycler = rootView.findViewById(id);
      if (searchBandRecycler == null) {
        break missingId;
      }

      return new FragmentSquareBandBinding((SmartRefreshLayout) rootView, bandSearchView,
          loadingView, recommendRefresh, searchBandRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
