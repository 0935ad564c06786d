/*
 * Binds the fragment_search_user layout, whose root is a NestedScrollableHost, to a LoadingView
 * and a RecyclerView named searchUserRecycler. Both inflate overloads hand the inflated root to
 * bind. bind finds the two children by id and returns a holder whose fields are fixed, or throws a
 * NullPointerException naming the first missing one.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.NestedScrollableHost;

public final class FragmentSearchUserBinding implements ViewBinding {
  @NonNull
  private final NestedScrollableHost rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView searchUserRecycler;

  private FragmentSearchUserBinding(@NonNull NestedScrollableHost rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView searchUserRecycler) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.searchUserRecycler = searchUserRecycler;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are used here. Adding to the parent happens below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchUserBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // loadingView is checked first, so it is the one named when both children are absent.
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.searchUserRecycler;
      RecyclerView searchUserRecycler = rootView.findViewById(id);
      if (searchUserRecycler == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root view is not a NestedScrollableHost.
      return new FragmentSearchUserBinding((NestedScrollableHost) rootView, loadingView,
          searchUserRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
