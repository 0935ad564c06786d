/*
 * Exposes the RecyclerView and SmartRefreshLayout of the fragment_video layout, whose root is a
 * FixDragLayout. inflate builds the hierarchy and passes its root to bind. bind finds both
 * children by ID, recyclerView first, and either constructs the holder or throws with the missing
 * ID's name.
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
import com.uu.main.R;
import com.uu.main.widget.FixDragLayout;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final FixDragLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * smartLayout is a separate child found by ID under the FixDragLayout root, not the root view
   * itself.
   */
  @NonNull
  public final SmartRefreshLayout smartLayout;

  private FragmentVideoBinding(@NonNull FixDragLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartLayout = smartLayout;
  }

  @Override
  @NonNull
  public FixDragLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the FixDragLayout itself. addView attaches it
    // afterwards only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new FragmentVideoBinding((FixDragLayout) rootView, recyclerView, smartLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
