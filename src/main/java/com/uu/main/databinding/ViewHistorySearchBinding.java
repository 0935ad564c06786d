/*
 * Builds a binding for the search history layout, whose root is a ConstraintLayout holding a clear
 * button, a RecyclerView and a tip label. Both inflate overloads end in bind. bind finds the three
 * child views by id and treats the root itself as historyLayout; if any child is missing, it
 * throws an exception naming that child's id.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

/**
 * 搜索历史
 */
public final class ViewHistorySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnClear;

  @NonNull
  public final RecyclerView flowLayout;

  /**
   * Same object as rootView, obtained by a cast rather than an id lookup.
   */
  @NonNull
  public final ConstraintLayout historyLayout;

  @NonNull
  public final TextView tvHistoryTip;

  private ViewHistorySearchBinding(@NonNull ConstraintLayout rootView, @NonNull View btnClear,
      @NonNull RecyclerView flowLayout, @NonNull ConstraintLayout historyLayout,
      @NonNull TextView tvHistoryTip) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.flowLayout = flowLayout;
    this.historyLayout = historyLayout;
    this.tvHistoryTip = tvHistoryTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters; attaching
    // is left to the explicit addView below. When attachToParent is true the parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.view_history_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistorySearchBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnClear;
      View btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      RecyclerView flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      // No lookup here: the root must itself be a ConstraintLayout, otherwise this cast throws
      // ClassCastException instead of the missing-id exception.
      ConstraintLayout historyLayout = (ConstraintLayout) rootView;

      id = R.id.tvHistoryTip;
      TextView tvHistoryTip = rootView.findViewById(id);
      if (tvHistoryTip == null) {
        break missingId;
      }

      return new ViewHistorySearchBinding((ConstraintLayout) rootView, btnClear, flowLayout,
          historyLayout, tvHistoryTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
