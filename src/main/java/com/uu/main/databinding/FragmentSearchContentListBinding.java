/*
 * Binds the fragment_search_content_list layout: a RelativeLayout root holding a LoadingView and a
 * ConflictRecyclerView named recyclerSearch. Inflation by either overload ends in bind, which
 * resolves both children by id. bind throws a NullPointerException naming the first child not
 * found, and otherwise wraps the root and children in a holder whose fields are set once.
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

public final class FragmentSearchContentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ConflictRecyclerView recyclerSearch;

  private FragmentSearchContentListBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentSearchContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off, so the parent only contributes layout params. Attaching is
    // left to the addView below, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_search_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchContentListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The id is assigned before each lookup, so the throw after the block reports exactly the view
    // whose lookup returned null.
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentSearchContentListBinding((RelativeLayout) rootView, loadingView,
          recyclerSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
