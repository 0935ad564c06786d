/*
 * Binds the item_paging3_load_more layout, exposing a FrameLayout, two text views and a progress
 * bar under a ConstraintLayout root. inflate builds the tree and passes its root to bind. bind
 * finds all four children by ID in a fixed order and returns an instance only when every one is
 * present; the first missing ID ends the lookup with an exception.
 */
package com.uu.main.databinding;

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

import com.uu.main.R;

public final class ItemPaging3LoadMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout loadComplete;

  @NonNull
  public final TextView loadEnd;

  @NonNull
  public final TextView loadError;

  @NonNull
  public final ProgressBar loadingView;

  private ItemPaging3LoadMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout loadComplete, @NonNull TextView loadEnd, @NonNull TextView loadError,
      @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.loadComplete = loadComplete;
    this.loadEnd = loadEnd;
    this.loadError = loadError;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaging3LoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaging3LoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching lets the root take the parent's layout params,
    // while the root, not the parent, is returned. Attaching is then done by addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_paging3_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaging3LoadMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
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

      id = R.id.loadError;
      TextView loadError = rootView.findViewById(id);
      if (loadError == null) {
        break missingId;
      }

      // Lookups assign the target ID before calling findViewById. So if the three earlier views
      // exist but loadingView does not, the break leaves R.id.loadingView in id.
      id = R.id.loadingView;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      return new ItemPaging3LoadMoreBinding((ConstraintLayout) rootView, loadComplete, loadEnd,
          loadError, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
