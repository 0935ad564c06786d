/*
 * Holds typed references to the root ConstraintLayout of the care user list layout and to three
 * views inside it: a RecyclerView, a HeaderActionView and a LoadingView. Both inflate methods
 * inflate the layout without attaching it and then hand the root to bind, which can also be called
 * directly on a view that is already inflated. bind finds every child by id before the constructor
 * runs, so an instance exists only when all three views are present.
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

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class ActivityCareUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView careRecyclerView;

  @NonNull
  public final HeaderActionView header;

  @NonNull
  public final LoadingView loadingView;

  private ActivityCareUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView careRecyclerView, @NonNull HeaderActionView header,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.careRecyclerView = careRecyclerView;
    this.header = header;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCareUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCareUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, so it returns the layout root and not the parent,
    // and that root is what bind receives. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_care_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCareUserListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.careRecyclerView;
      RecyclerView careRecyclerView = rootView.findViewById(id);
      if (careRecyclerView == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderActionView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The root itself is cast, so a view whose root is not a ConstraintLayout passes every
      // lookup and then fails here with ClassCastException.
      return new ActivityCareUserListBinding((ConstraintLayout) rootView, careRecyclerView, header,
          loadingView);
    }
    // This is reached only through a break, with id holding the first id that was not found. For
    // example, a missing header gives a message ending in header's full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
