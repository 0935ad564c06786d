/*
 * Holds typed references to the activity_my_band views: a ConstraintLayout root holding a
 * MyBandTitle, a LoadingViews and a RecyclerView. Either inflate overload builds the view tree and
 * hands it to bind, which finds each child by id and builds the holder only when all three are
 * present. bind can also be called directly on a tree inflated elsewhere.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingViews;
import com.uu.main.R;
import com.uu.main.widget.MyBandTitle;

public final class ActivityMyBandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyBandTitle bandTitle;

  @NonNull
  public final LoadingViews loadingViews;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityMyBandBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyBandTitle bandTitle, @NonNull LoadingViews loadingViews,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bandTitle = bandTitle;
    this.loadingViews = loadingViews;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can give the root layout params from it, but
    // attaching is left to addView below; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_my_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBandBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so a break from this block leaves it naming the
    // first missing view.
    missingId: {
      id = R.id.bandTitle;
      MyBandTitle bandTitle = rootView.findViewById(id);
      if (bandTitle == null) {
        break missingId;
      }

      id = R.id.loadingViews;
      LoadingViews loadingViews = rootView.findViewById(id);
      if (loadingViews == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityMyBandBinding((ConstraintLayout) rootView, bandTitle, loadingViews,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
