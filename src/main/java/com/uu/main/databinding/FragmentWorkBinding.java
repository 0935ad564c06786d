/*
 * Holds the LoadingViews and RecyclerView of the fragment_work layout beneath a ConstraintLayout
 * root. inflate inflates the layout and calls bind, which finds loadingViews and then recyclerView
 * by ID and either returns the holder or throws naming the absent ID.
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

public final class FragmentWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingViews loadingViews;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingViews loadingViews, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingViews = loadingViews;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the unattached root matters because bind casts it to ConstraintLayout; inflating
    // with attachToRoot true would hand bind parent instead. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkBinding bind(@NonNull View rootView) {
    int id;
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

      // The ConstraintLayout cast runs only after both lookups succeed, so a root of another type
      // surfaces as ClassCastException rather than the missing-ID exception.
      return new FragmentWorkBinding((ConstraintLayout) rootView, loadingViews, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
