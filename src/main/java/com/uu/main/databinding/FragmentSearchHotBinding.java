/*
 * Binds the fragment_search_hot layout, a ConstraintLayout root with nine child views: a Group, a
 * HistorySearchView, a RecyclerView, a LoadingView, a RelativeLayout, two TextViews and two views
 * held only as plain View. Either inflate overload reaches bind, which looks the children up by id
 * one after another. bind then builds a holder whose fields never change, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.HistorySearchView;

public final class FragmentSearchHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupHot;

  @NonNull
  public final HistorySearchView historyView;

  @NonNull
  public final RecyclerView hotSearchRecycler;

  /**
   * Held as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View iconSearch;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TextView tvHotSearchTip;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View viewShadow;

  private FragmentSearchHotBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupHot,
      @NonNull HistorySearchView historyView, @NonNull RecyclerView hotSearchRecycler,
      @NonNull View iconSearch, @NonNull LoadingView loadingView,
      @NonNull RelativeLayout searchLayout, @NonNull TextView tvHotSearchTip,
      @NonNull TextView tvSearch, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.groupHot = groupHot;
    this.historyView = historyView;
    this.hotSearchRecycler = hotSearchRecycler;
    this.iconSearch = iconSearch;
    this.loadingView = loadingView;
    this.searchLayout = searchLayout;
    this.tvHotSearchTip = tvHotSearchTip;
    this.tvSearch = tvSearch;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is turned off at inflation, so the parent only shapes the layout params. The
    // addView below attaches when requested and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_search_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchHotBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookup order is groupHot, historyView, hotSearchRecycler, icon_search, loadingView,
    // searchLayout, tvHotSearchTip, tvSearch, viewShadow. For instance, with searchLayout and
    // viewShadow both absent, id holds searchLayout when the break fires, and only it is named.
    missingId: {
      id = R.id.groupHot;
      // A Group is looked up like any other child, so a missing Group ends binding just as a
      // missing visible view does.
      Group groupHot = rootView.findViewById(id);
      if (groupHot == null) {
        break missingId;
      }

      id = R.id.historyView;
      HistorySearchView historyView = rootView.findViewById(id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.hotSearchRecycler;
      RecyclerView hotSearchRecycler = rootView.findViewById(id);
      if (hotSearchRecycler == null) {
        break missingId;
      }

      id = R.id.icon_search;
      // Any view type is accepted for icon_search, since the target variable is View.
      View iconSearch = rootView.findViewById(id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tvHotSearchTip;
      TextView tvHotSearchTip = rootView.findViewById(id);
      if (tvHotSearchTip == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      View viewShadow = rootView.findViewById(id);
      if (viewShadow == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout. The nine
      // children are passed in the same order as the constructor parameters.
      return new FragmentSearchHotBinding((ConstraintLayout) rootView, groupHot, historyView,
          hotSearchRecycler, iconSearch, loadingView, searchLayout, tvHotSearchTip, tvSearch,
          viewShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
