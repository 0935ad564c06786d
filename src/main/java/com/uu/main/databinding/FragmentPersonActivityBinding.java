/*
 * Wraps the person activity list layout, a RelativeLayout holding a loading view and a list, as
 * typed fields. The inflate methods inflate the layout and hand the root to bind, which also
 * accepts a view inflated elsewhere. Both children are found before the instance exists, so
 * neither field is null.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingViews;
import com.uu.main.R;

public final class FragmentPersonActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingViews loadingViews;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPersonActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingViews loadingViews, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingViews = loadingViews;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build the root's layout params; attachment waits for the flag
    // below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_person_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // With both views absent, loadingViews is checked first and so is the one named.
    missingId: {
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

      // A root that is not a RelativeLayout fails this cast with a ClassCastException.
      return new FragmentPersonActivityBinding((RelativeLayout) rootView, loadingViews,
          recyclerView);
    }
    // getResourceName turns the failed id into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
