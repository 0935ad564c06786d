/*
 * Holds typed references to the four child views of the fragment_focus_on layout (a loading view,
 * a RecyclerView, a SmartRefreshLayout and an upload view), so callers do not have to look each
 * one up again. Both inflate overloads end in bind, which finds every child by ID and builds an
 * instance only when all four are present. If one is absent, bind throws and names the first
 * missing ID. The root must be a FixDragLayout, because bind casts it to that type.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uu.common.widget.LoadingViews;
import com.uu.main.R;
import com.uu.main.widget.FixDragLayout;
import com.uu.main.widget.UploadView;

public final class FragmentFocusOnBinding implements ViewBinding {
  @NonNull
  private final FixDragLayout rootView;

  @NonNull
  public final LoadingViews loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  @NonNull
  public final UploadView uploadView;

  private FragmentFocusOnBinding(@NonNull FixDragLayout rootView, @NonNull LoadingViews loadingView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartLayout,
      @NonNull UploadView uploadView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.smartLayout = smartLayout;
    this.uploadView = uploadView;
  }

  @Override
  @NonNull
  public FixDragLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusOnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFocusOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the call returns the inflated layout root rather than the parent, and
    // any attaching is then done by addView below; the parent is still passed so the root's layout
    // params come from it. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_focus_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusOnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first miss; id keeps the ID last tried, so the
    // code after this block can report exactly which view was absent.
    missingId: {
      id = R.id.loadingView;
      LoadingViews loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartLayout;
      SmartRefreshLayout smartLayout = rootView.findViewById(id);
      if (smartLayout == null) {
        break missingId;
      }

      id = R.id.uploadView;
      UploadView uploadView = rootView.findViewById(id);
      if (uploadView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; if the given root is not a FixDragLayout,
      // this cast throws ClassCastException.
      return new FragmentFocusOnBinding((FixDragLayout) rootView, loadingView, recyclerView,
          smartLayout, uploadView);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
