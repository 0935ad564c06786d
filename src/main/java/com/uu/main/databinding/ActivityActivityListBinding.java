/*
 * Holds typed references to the activity list layout's views: a recycler, a local button with its
 * label, a header, a loading view and a fragment container under a ConstraintLayout root. The
 * inflate overloads build the view tree and hand it to bind, which looks up every child by id and
 * throws on the first one absent. As a result, a returned binding has every public field set.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class ActivityActivityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activityRecycler;

  @NonNull
  public final LinearLayout btnLocal;

  @NonNull
  public final HeaderActionView header;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final FragmentContainerView localFragmentRoot;

  @NonNull
  public final TextView tvLocal;

  private ActivityActivityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activityRecycler, @NonNull LinearLayout btnLocal,
      @NonNull HeaderActionView header, @NonNull LoadingView loadingView,
      @NonNull FragmentContainerView localFragmentRoot, @NonNull TextView tvLocal) {
    this.rootView = rootView;
    this.activityRecycler = activityRecycler;
    this.btnLocal = btnLocal;
    this.header = header;
    this.loadingView = loadingView;
    this.localFragmentRoot = localFragmentRoot;
    this.tvLocal = tvLocal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; adding the root afterwards keeps the returned root as the
    // layout itself rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id at the first missing
    // view and the error names that view.
    missingId: {
      id = R.id.activityRecycler;
      RecyclerView activityRecycler = (RecyclerView) rootView.findViewById(id);
      if (activityRecycler == null) {
        break missingId;
      }

      id = R.id.btnLocal;
      LinearLayout btnLocal = (LinearLayout) rootView.findViewById(id);
      if (btnLocal == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderActionView header = (HeaderActionView) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.localFragmentRoot;
      FragmentContainerView localFragmentRoot = (FragmentContainerView) rootView.findViewById(id);
      if (localFragmentRoot == null) {
        break missingId;
      }

      id = R.id.tvLocal;
      TextView tvLocal = (TextView) rootView.findViewById(id);
      if (tvLocal == null) {
        break missingId;
      }

      // Reached only when all six views were found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityActivityListBinding((ConstraintLayout) rootView, activityRecycler,
          btnLocal, header, loadingView, localFragmentRoot, tvLocal);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
