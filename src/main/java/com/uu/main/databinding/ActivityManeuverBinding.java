/*
 * Gives typed access to the views of the activity_maneuver layout, whose root is a
 * SmartRefreshLayout holding a CustomBanner, an EditText, a NestedScrollView, a SmallLoadingView,
 * four RecyclerViews, three TextViews and several layouts and plain views. Both inflate overloads
 * inflate the layout and pass its root to bind. bind resolves twenty children by id in a fixed
 * order and throws on the first one it cannot find. The root is not looked up but reused, so
 * rootView and findRefresh hold the same SmartRefreshLayout.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uu.common.widget.SmallLoadingView;
import com.uu.main.R;
import com.uu.main.widget.CustomBanner;

public final class ActivityManeuverBinding implements ViewBinding {
  /**
   * Refers to the same object as findRefresh. getRoot exposes it with its concrete
   * SmartRefreshLayout type.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final CustomBanner banner;

  @NonNull
  public final FrameLayout btnShowAllActivity;

  @NonNull
  public final ConstraintLayout careLayout;

  @NonNull
  public final SmallLoadingView careLoadingView;

  @NonNull
  public final RecyclerView careRecyclerView;

  @NonNull
  public final EditText etSearch;

  /**
   * bind assigns the root view itself here rather than searching by id, so this field and
   * getRoot() return the same instance.
   */
  @NonNull
  public final SmartRefreshLayout findRefresh;

  @NonNull
  public final ConstraintLayout findRoot;

  /**
   * Typed as plain View, so callers must cast to use any subclass API. Its layout id is
   * icon_search, not the field name.
   */
  @NonNull
  public final View iconSearch;

  @NonNull
  public final View ivActivity;

  @NonNull
  public final View ivCare;

  @NonNull
  public final View ivTopic;

  @NonNull
  public final NestedScrollView nestLayout;

  @NonNull
  public final RecyclerView recyclerActivity;

  @NonNull
  public final RecyclerView recyclerTag;

  @NonNull
  public final RecyclerView recyclerTopic;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final ConstraintLayout topicLayout;

  @NonNull
  public final TextView tvActivityTip;

  @NonNull
  public final TextView tvCareTip;

  @NonNull
  public final TextView tvTopicTip;

  /**
   * Private, so instances come only from bind, which passes an argument only after finding it
   * non-null.
   */
  private ActivityManeuverBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull CustomBanner banner, @NonNull FrameLayout btnShowAllActivity,
      @NonNull ConstraintLayout careLayout, @NonNull SmallLoadingView careLoadingView,
      @NonNull RecyclerView careRecyclerView, @NonNull EditText etSearch,
      @NonNull SmartRefreshLayout findRefresh, @NonNull ConstraintLayout findRoot,
      @NonNull View iconSearch, @NonNull View ivActivity, @NonNull View ivCare,
      @NonNull View ivTopic, @NonNull NestedScrollView nestLayout,
      @NonNull RecyclerView recyclerActivity, @NonNull RecyclerView recyclerTag,
      @NonNull RecyclerView recyclerTopic, @NonNull RelativeLayout searchLayout,
      @NonNull ConstraintLayout topicLayout, @NonNull TextView tvActivityTip,
      @NonNull TextView tvCareTip, @NonNull TextView tvTopicTip) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnShowAllActivity = btnShowAllActivity;
    this.careLayout = careLayout;
    this.careLoadingView = careLoadingView;
    this.careRecyclerView = careRecyclerView;
    this.etSearch = etSearch;
    this.findRefresh = findRefresh;
    this.findRoot = findRoot;
    this.iconSearch = iconSearch;
    this.ivActivity = ivActivity;
    this.ivCare = ivCare;
    this.ivTopic = ivTopic;
    this.nestLayout = nestLayout;
    this.recyclerActivity = recyclerActivity;
    this.recyclerTag = recyclerTag;
    this.recyclerTopic = recyclerTopic;
    this.searchLayout = searchLayout;
    this.topicLayout = topicLayout;
    this.tvActivityTip = tvActivityTip;
    this.tvCareTip = tvCareTip;
    this.tvTopicTip = tvTopicTip;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManeuverBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManeuverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a given parent only supplies layout params. Attaching is left
    // to addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_maneuver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManeuverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves the id of the first absent
    // view. For example, if banner through etSearch are found but findRoot is not, id holds
    // R.id.findRoot and the later lookups are skipped.
    missingId: {
      id = R.id.banner;
      CustomBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnShowAllActivity;
      FrameLayout btnShowAllActivity = rootView.findViewById(id);
      if (btnShowAllActivity == null) {
        break missingId;
      }

      id = R.id.careLayout;
      ConstraintLayout careLayout = rootView.findViewById(id);
      if (careLayout == null) {
        break missingId;
      }

      id = R.id.careLoadingView;
      SmallLoadingView careLoadingView = rootView.findViewById(id);
      if (careLoadingView == null) {
        break missingId;
      }

      id = R.id.careRecyclerView;
      RecyclerView careRecyclerView = rootView.findViewById(id);
      if (careRecyclerView == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups. A root of another type therefore throws
      // ClassCastException here, even if later children are also missing.
      SmartRefreshLayout findRefresh = (SmartRefreshLayout) rootView;

      id = R.id.findRoot;
      ConstraintLayout findRoot = rootView.findViewById(id);
      if (findRoot == null) {
        break missingId;
      }

      // A missing view here is reported under the resource name icon_search.
      id = R.id.icon_search;
      View iconSearch = rootView.findViewById(id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.ivActivity;
      View ivActivity = rootView.findViewById(id);
      if (ivActivity == null) {
        break missingId;
      }

      id = R.id.ivCare;
      View ivCare = rootView.findViewById(id);
      if (ivCare == null) {
        break missingId;
      }

      id = R.id.ivTopic;
      View ivTopic = rootView.findViewById(id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.nestLayout;
      NestedScrollView nestLayout = rootView.findViewById(id);
      if (nestLayout == null) {
        break missingId;
      }

      id = R.id.recyclerActivity;
      RecyclerView recyclerActivity = rootView.findViewById(id);
      if (recyclerActivity == null) {
        break missingId;
      }

      id = R.id.recyclerTag;
      RecyclerView recyclerTag = rootView.findViewById(id);
      if (recyclerTag == null) {
        break missingId;
      }

      id = R.id.recyclerTopic;
      RecyclerView recyclerTopic = rootView.findViewById(id);
      if (recyclerTopic == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.topicLayout;
      ConstraintLayout topicLayout = rootView.findViewById(id);
      if (topicLayout == null) {
        break missingId;
      }

      id = R.id.tvActivityTip;
      TextView tvActivityTip = rootView.findViewById(id);
      if (tvActivityTip == null) {
        break missingId;
      }

      id = R.id.tvCareTip;
      TextView tvCareTip = rootView.findViewById(id);
      if (tvCareTip == null) {
        break missingId;
      }

      id = R.id.tvTopicTip;
      TextView tvTopicTip = rootView.findViewById(id);
      if (tvTopicTip == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share a type (four
      // RecyclerViews, three TextViews, four plain Views), so a swap would still compile but put
      // views into the wrong fields.
      return new ActivityManeuverBinding((SmartRefreshLayout) rootView, banner, btnShowAllActivity,
          careLayout, careLoadingView, careRecyclerView, etSearch, findRefresh, findRoot,
          iconSearch, ivActivity, ivCare, ivTopic, nestLayout, recyclerActivity, recyclerTag,
          recyclerTopic, searchLayout, topicLayout, tvActivityTip, tvCareTip, tvTopicTip);
    }
    // Turns the saved id into its package:type/entry name, for example ending in id/findRoot, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
