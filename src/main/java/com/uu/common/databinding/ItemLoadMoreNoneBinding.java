/*
 * Holds the views of the item_load_more_none layout: a ConstraintLayout root plus loadComplete,
 * loadEnd, loadingView001 and tvFail. The two inflate methods load the layout and delegate to
 * bind. bind requires each of the four ids to resolve under the root and otherwise throws a
 * NullPointerException naming the first id that did not.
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

public final class ItemLoadMoreNoneBinding implements ViewBinding {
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

  private ItemLoadMoreNoneBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemLoadMoreNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadMoreNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the return value is the layout root that bind expects, then
    // attaches separately. parent must be non-null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_load_more_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadMoreNoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets every failed lookup share the single throw after it, so the order of
    // checks below decides which id is reported when several are missing.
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

      // rootView is cast only after all lookups succeed, so a tree with a wrong root type and a
      // missing child reports the missing child.
      return new ItemLoadMoreNoneBinding((ConstraintLayout) rootView, loadComplete, loadEnd,
          loadingView001, tvFail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
