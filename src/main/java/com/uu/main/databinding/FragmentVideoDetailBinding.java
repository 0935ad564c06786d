/*
 * Provides final references to the views of the fragment_video_detail layout, whose
 * SmartRefreshLayout root contains a RelativeLayout, a FrameLayout, a RecyclerView and two
 * TextViews. inflate creates the hierarchy and forwards its root to bind, the one place where
 * references are resolved. bind checks five child IDs in order and builds the holder only when all
 * are present. The root fills both rootView and smartLayout.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uu.main.R;

public final class FragmentVideoDetailBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RelativeLayout activityRl;

  @NonNull
  public final FrameLayout innerLl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sendInfo;

  @NonNull
  public final TextView sendTop;

  /**
   * Not a child: bind stores the root itself here, so it is the same object that getRoot returns.
   */
  @NonNull
  public final SmartRefreshLayout smartLayout;

  private FragmentVideoDetailBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RelativeLayout activityRl, @NonNull FrameLayout innerLl,
      @NonNull RecyclerView recyclerView, @NonNull TextView sendInfo, @NonNull TextView sendTop,
      @NonNull SmartRefreshLayout smartLayout) {
    this.rootView = rootView;
    this.activityRl = activityRl;
    this.innerLl = innerLl;
    this.recyclerView = recyclerView;
    this.sendInfo = sendInfo;
    this.sendTop = sendTop;
    this.smartLayout = smartLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value as the layout root instead of parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run activity_rl, inner_ll, recyclerView, send_info, send_top, and id always holds
    // the current one; if send_info is absent, the first three pass and the exception names
    // send_info.
    missingId: {
      id = R.id.activity_rl;
      RelativeLayout activityRl = rootView.findViewById(id);
      if (activityRl == null) {
        break missingId;
      }

      id = R.id.inner_ll;
      FrameLayout innerLl = rootView.findViewById(id);
      if (innerLl == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send_info;
      TextView sendInfo = rootView.findViewById(id);
      if (sendInfo == null) {
        break missingId;
      }

      id = R.id.send_top;
      TextView sendTop = rootView.findViewById(id);
      if (sendTop == null) {
        break missingId;
      }

      // There is no ID lookup and no null check: the cast itself is the test, and it throws
      // ClassCastException if the root is some other view type.
      SmartRefreshLayout smartLayout = (SmartRefreshLayout) rootView;

      return new FragmentVideoDetailBinding((SmartRefreshLayout) rootView, activityRl, innerLl,
          recyclerView, sendInfo, sendTop, smartLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
