/*
 * Wraps the fragment_square_member layout in a holder of final view references; its
 * SmartRefreshLayout root contains a BandSquareSearchView, a LoadingView and a RecyclerView for
 * members. inflate creates the hierarchy and passes its root to bind. bind resolves each child by
 * ID in field order and builds the holder only when all are found, otherwise it throws with the
 * name of the missing ID.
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

public final class FragmentSquareMemberBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final BandSquareSearchView bandSearchView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout recommendRefresh;

  @NonNull
  public final RecyclerView searchMemberRecycler;

  private FragmentSquareMemberBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull BandSquareSearchView bandSearchView, @NonNull LoadingView loadingView,
      @NonNull SmartRefreshLayout recommendRefresh, @NonNull RecyclerView searchMemberRecycler) {
    this.rootView = rootView;
    this.bandSearchView = bandSearchView;
    this.loadingView = loadingView;
    this.recommendRefresh = recommendRefresh;
    this.searchMemberRecycler = searchMemberRecycler;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSquareMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSquareMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects; adding
    // it to parent afterwards keeps that root. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_square_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSquareMemberBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as the error path: every break skips the constructor call and
    // reaches the throw with id still set to the lookup that returned null.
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

      // The root view doubles as recommendRefresh; if the layout's root is not a
      // SmartRefreshLayout, this cast throws ClassCastException instead of the missing-ID
      // exception.
      SmartRefreshLayout recommendRefresh = (SmartRefreshLayout) rootView;

      id = R.id.searchMemberRecycler;
      RecyclerView searchMemberRecycler = rootView.findViewById(id);
      if (searchMemberRecycler == null) {
        break missingId;
      }

      return new FragmentSquareMemberBinding((SmartRefreshLayout) rootView, bandSearchView,
          loadingView, recommendRefresh, searchMemberRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
