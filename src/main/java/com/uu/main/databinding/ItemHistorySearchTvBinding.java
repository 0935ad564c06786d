/*
 * Wraps the item_history_search_tv layout, whose root is itself a TextView. bind therefore does no
 * child lookup and exposes that one view twice, as the root and as tvHistorySearch.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemHistorySearchTvBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvHistorySearch;

  private ItemHistorySearchTvBinding(@NonNull TextView rootView,
      @NonNull TextView tvHistorySearch) {
    this.rootView = rootView;
    this.tvHistorySearch = tvHistorySearch;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistorySearchTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistorySearchTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while the inflated TextView itself is returned; it is
    // attached below only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history_search_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistorySearchTvBinding bind(@NonNull View rootView) {
    // The parameter is only annotated non-null, so a null root is caught here with the message
    // "rootView" rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the root itself; a layout whose top view is not a TextView throws ClassCastException
    // here.
    TextView tvHistorySearch = (TextView) rootView;

    // Both fields refer to one object, so a change made through either is seen through the other.
    return new ItemHistorySearchTvBinding((TextView) rootView, tvHistorySearch);
  }
}
