/*
 * Binds the group-remove fragment layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind finds the title bar, the RecyclerView and the
 * SmartRefreshLayout by ID, in that order, and builds the object through the private constructor.
 * No instance is returned unless all three views are present.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uu.main.R;
import com.uu.main.widget.CommonTitle;

public final class FragmentImGroupRemoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  private FragmentImGroupRemoveBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout smartLayout) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.recycler = recycler;
    this.smartLayout = smartLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImGroupRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, the new root keeps no layout params from its XML attributes, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImGroupRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the root's layout params be built for that parent, while false
    // defers attaching to the check below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_im_group_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImGroupRemoveBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in field order. If common_title is absent, id still holds R.id.common_title at
      // the break, so neither the recycler nor smartLayout is searched.
      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.smartLayout;
      SmartRefreshLayout smartLayout = rootView.findViewById(id);
      if (smartLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException instead of the
      // missing-view error.
      return new FragmentImGroupRemoveBinding((LinearLayout) rootView, commonTitle, recycler,
          smartLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
