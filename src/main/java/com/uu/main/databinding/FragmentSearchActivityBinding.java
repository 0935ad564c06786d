/*
 * Binds the fragment_search_activity layout, whose root is a RelativeLayout, to a LoadingView and
 * a ConflictRecyclerView. Both inflate overloads funnel into bind. bind looks up the two children
 * by id and either returns a holder whose fields never change or throws if a child is missing.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.ConflictRecyclerView;

public final class FragmentSearchActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ConflictRecyclerView recyclerSearch;

  private FragmentSearchActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView loadingView, @NonNull ConflictRecyclerView recyclerSearch) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerSearch = recyclerSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here only borrows the parent's layout params. The view is added to the parent
    // below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // loadingView is looked up before recyclerSearch, so when both are absent the exception names
    // loadingView.
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerSearch;
      ConflictRecyclerView recyclerSearch = rootView.findViewById(id);
      if (recyclerSearch == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new FragmentSearchActivityBinding((RelativeLayout) rootView, loadingView,
          recyclerSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
