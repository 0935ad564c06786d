/*
 * Binds the fragment_manager_band layout's six child views, among them a RecyclerView, the custom
 * back and edit buttons and a LoadingView, to non-null final fields. Both inflate overloads pass
 * the inflated root to bind. bind looks each id up in order and either constructs the object or
 * throws naming the first id it could not find.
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

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.IconBackButton;
import com.uu.main.widget.IconEditButton;

public final class FragmentManagerBandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bandRecycler;

  @NonNull
  public final IconEditButton edit;

  @NonNull
  public final IconBackButton header;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final TextView tvTitle;

  private FragmentManagerBandBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bandRecycler, @NonNull IconEditButton edit,
      @NonNull IconBackButton header, @NonNull ConstraintLayout headerView,
      @NonNull LoadingView loading, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bandRecycler = bandRecycler;
    this.edit = edit;
    this.header = header;
    this.headerView = headerView;
    this.loading = loading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManagerBandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagerBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it below only when
    // attachToParent is true, and a null parent with true fails on addView.
    View root = inflater.inflate(R.layout.fragment_manager_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManagerBandBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the view that was not found. For example,
    // if header is absent, bandRecycler and edit are discarded and the message names header's
    // resource.
    missingId: {
      id = R.id.bandRecycler;
      RecyclerView bandRecycler = (RecyclerView) rootView.findViewById(id);
      if (bandRecycler == null) {
        break missingId;
      }

      id = R.id.edit;
      IconEditButton edit = (IconEditButton) rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.header;
      IconBackButton header = (IconBackButton) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerView;
      ConstraintLayout headerView = (ConstraintLayout) rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = (LoadingView) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; this cast runs only after all six lookups succeed.
      return new FragmentManagerBandBinding((ConstraintLayout) rootView, bandRecycler, edit, header,
          headerView, loading, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
