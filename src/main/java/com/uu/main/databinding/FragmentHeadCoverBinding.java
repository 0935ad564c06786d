/*
 * Wraps the fragment_head_cover layout, exposing its CommonTitle, LoadingView and the
 * photoCoverRecycler RecyclerView as final fields. inflate creates the view tree and passes its
 * root to bind. bind resolves the three children by ID in that order and returns an instance only
 * when none is missing; otherwise it throws a NullPointerException naming the first absent ID.
 * getRoot returns the root, which bind has cast to ConstraintLayout.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.CommonTitle;

public final class FragmentHeadCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView photoCoverRecycler;

  private FragmentHeadCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull LoadingView loadingView,
      @NonNull RecyclerView photoCoverRecycler) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.loadingView = loadingView;
    this.photoCoverRecycler = photoCoverRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeadCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeadCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root; addView below then
    // attaches it, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_head_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeadCoverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null lookup jumps past the return with id set to the ID that failed. For example, if
    // common_title and loadingView resolve but photoCoverRecycler does not, id is
    // R.id.photoCoverRecycler.
    missingId: {
      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.photoCoverRecycler;
      RecyclerView photoCoverRecycler = rootView.findViewById(id);
      if (photoCoverRecycler == null) {
        break missingId;
      }

      // Only reached when all three children exist; a root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new FragmentHeadCoverBinding((ConstraintLayout) rootView, commonTitle, loadingView,
          photoCoverRecycler);
    }
    // Resolves the failing integer ID to its readable resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
