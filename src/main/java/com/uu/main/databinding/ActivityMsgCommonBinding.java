/*
 * Gives typed access to the views of the activity_msg_common layout: a RelativeLayout root with a
 * CommonTitle, a RecyclerView and a SmartRefreshLayout found by id. inflate creates the view tree
 * without attaching it, adds it to the parent only when asked, and passes it to bind. bind
 * resolves the three children in order and builds the holder, or throws NullPointerException
 * naming the first id it could not find.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uu.main.R;
import com.uu.main.widget.CommonTitle;

public final class ActivityMsgCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  private ActivityMsgCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartLayout) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.recyclerView = recyclerView;
    this.smartLayout = smartLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a given parent only supplies layout params. A true
    // attachToParent with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.activity_msg_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id is set before each lookup, so a break carries the failing one. For example, if
    // commonTitle and recyclerView are found but smartLayout is not, the exception names
    // smartLayout.
    missingId: {
      // The layout id is common_title, so a failure here is reported under that name rather than
      // commonTitle.
      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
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

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after every
      // child was found.
      return new ActivityMsgCommonBinding((RelativeLayout) rootView, commonTitle, recyclerView,
          smartLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
