/*
 * Wraps the my-activity list layout, a RelativeLayout holding a loading view and a list, as typed
 * fields. The inflate methods inflate the layout and hand the root to bind, which can also be used
 * on its own. Bind checks every child before building the instance, so no field is ever null.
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

public final class FragmentMyActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingViews loadingViews;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMyActivityBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentMyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params be generated for the root; the manual add below only
    // runs when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_my_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Views are checked in the order loadingViews, recyclerView; only the first missing one is
    // named.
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

      // A root of any type other than RelativeLayout makes this cast throw a ClassCastException.
      return new FragmentMyActivityBinding((RelativeLayout) rootView, loadingViews, recyclerView);
    }
    // The failed lookup's id becomes a readable name such as the package:id/recyclerView form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
