/*
 * Holds typed references to the views of the fragment_brand_members layout: a Button, a
 * HeaderActionView, a LoadingView and a RecyclerView under a ConstraintLayout root. The inflate
 * overloads create the layout and pass its root to bind, which resolves the four views in a fixed
 * order. The first view that cannot be found ends the search and becomes a NullPointerException
 * naming its resource, so any holder returned has all fields set.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class FragmentBrandMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final HeaderActionView headerView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerMembers;

  private FragmentBrandMembersBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull HeaderActionView headerView, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerMembers) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.headerView = headerView;
    this.loadingView = loadingView;
    this.recyclerMembers = recyclerMembers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached and the caller adds it to a
   * container itself.
   */
  @NonNull
  public static FragmentBrandMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets the inflater use it for the root's
    // layout parameters, and keeps the returned view equal to the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_brand_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandMembersBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = (Button) rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderActionView headerView = (HeaderActionView) rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerMembers;
      RecyclerView recyclerMembers = (RecyclerView) rootView.findViewById(id);
      if (recyclerMembers == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast assumes the layout's top-level view
      // is a ConstraintLayout and fails with ClassCastException otherwise.
      return new FragmentBrandMembersBinding((ConstraintLayout) rootView, btnAdd, headerView,
          loadingView, recyclerMembers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
