/*
 * Binds the item_load_more_me layout, rooted in a ConstraintLayout, to final references for its
 * loadComplete FrameLayout, its loadEnd and tvFail TextViews and its loadingView001 ProgressBar. A
 * binding is created through inflate, which reads the layout, or directly through bind on an
 * existing tree. bind looks up each id and builds the object only once every view is present.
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

public final class ItemLoadMoreMeBinding implements ViewBinding {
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

  private ItemLoadMoreMeBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemLoadMoreMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached, and the root's layout
    // params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadMoreMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_load_more_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadMoreMeBinding bind(@NonNull View rootView) {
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

      // Each lookup also checks the type through the assignment. A view with this id that is not a
      // ProgressBar throws ClassCastException rather than reaching the missing-view path.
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

      return new ItemLoadMoreMeBinding((ConstraintLayout) rootView, loadComplete, loadEnd,
          loadingView001, tvFail);
    }
    // Runs only after a break, with id holding the first missing view, and the message carries its
    // full resource name rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
