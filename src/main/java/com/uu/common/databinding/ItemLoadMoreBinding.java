/*
 * Wraps the item_load_more layout, rooted in a ConstraintLayout, with typed references to four
 * children: a FrameLayout, two TextViews and a ProgressBar. inflate builds the tree and passes it
 * to bind. bind looks up each child by id in a fixed order and returns the binding only when all
 * four are found; otherwise it throws, naming the first missing id.
 */
package com.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.common.R;

public final class ItemLoadMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout loadComplete;

  @NonNull
  public final TextView loadEnd;

  @NonNull
  public final ProgressBar loadingView001;

  @NonNull
  public final TextView tvFail;

  private ItemLoadMoreBinding(@NonNull ConstraintLayout rootView,
                               @NonNull FrameLayout loadComplete, @NonNull TextView loadEnd,
                               @NonNull ProgressBar loadingView001, @NonNull TextView tvFail) {
    this.rootView = rootView;
    this.loadComplete = loadComplete;
    this.loadEnd = loadEnd;
    this.loadingView001 = loadingView001;
    this.tvFail = tvFail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root even when parent is
    // given. Attaching is done below with addView, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loadComplete;
      FrameLayout loadComplete = rootView.findViewById(id);
      if (loadComplete == null) {
        break missingId;
      }

      id = R.id.loadEnd;
      TextView loadEnd = rootView.findViewById(id);
      if (loadEnd == null) {
        break missingId;
      }

      id = R.id.loadingView001;
      ProgressBar loadingView001 = rootView.findViewById(id);
      if (loadingView001 == null) {
        break missingId;
      }

      id = R.id.tvFail;
      TextView tvFail = rootView.findViewById(id);
      if (tvFail == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemLoadMoreBinding((ConstraintLayout) rootView, loadComplete, loadEnd,
          loadingView001, tvFail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
