/*
 * Gives typed access to the layout_like_list views: a ConstraintLayout root with the RecyclerView
 * recyclerView and the TextView times_tv. Both inflate overloads create the tree and delegate to
 * bind, which also accepts a root inflated by other means.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class LayoutLikeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView timesTv;

  private LayoutLikeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView timesTv) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.timesTv = timesTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLikeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the parent only supplies layout parameters. Attaching,
    // when requested, is done by addView, which keeps root equal to the inflated layout.
    View root = inflater.inflate(R.layout.layout_like_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLikeListBinding bind(@NonNull View rootView) {
    int id;
    // The recyclerView check runs first, so a root missing both views reports recyclerView. A
    // missing times_tv on its own reports times_tv.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.times_tv;
      TextView timesTv = rootView.findViewById(id);
      if (timesTv == null) {
        break missingId;
      }

      // The cast assumes rootView is a ConstraintLayout. findViewById searches the whole subtree
      // below it, so the two views may sit at any depth.
      return new LayoutLikeListBinding((ConstraintLayout) rootView, recyclerView, timesTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
