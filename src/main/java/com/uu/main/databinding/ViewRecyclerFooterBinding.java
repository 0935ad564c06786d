/*
 * Binds the two children of the view_recycler_footer layout, a progress bar and a text view, to
 * typed fields. inflate creates the tree, adds it to a parent only on request, and passes it to
 * bind. bind checks each id in turn and throws, naming the first one missing.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

/**
 * Built only through bind, so a non-null progressBar and tvFooter are guaranteed once an instance
 * exists.
 */
public final class ViewRecyclerFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextView tvFooter;

  private ViewRecyclerFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull TextView tvFooter) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams can be built; attaching is left to addView so that
    // bind gets the footer root and not the parent.
    View root = inflater.inflate(R.layout.view_recycler_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecyclerFooterBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // A break jumps to the throw with id still set to the failed lookup; if progressBar is
    // missing, tvFooter is never looked up.
    missingId: {
      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView tvFooter = rootView.findViewById(id);
      if (tvFooter == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new ViewRecyclerFooterBinding((ConstraintLayout) rootView, progressBar, tvFooter);
    }
    // Only reached after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
