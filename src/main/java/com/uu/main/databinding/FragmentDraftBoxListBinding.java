/*
 * Binds the fragment_draft_box_list layout: a ConstraintLayout root containing a HeaderActionView,
 * a LoadingView, a RecyclerView, a nested ConstraintLayout and a TextView. Both inflate overloads
 * end in bind. bind looks up the five views below the root and throws if any is absent, so a
 * returned binding has every field set. The fields are final and public, so the owner can reach
 * the views directly without looking them up again.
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
import com.uu.main.widget.HeaderActionView;

public final class FragmentDraftBoxListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderActionView header;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerDraft;

  @NonNull
  public final ConstraintLayout tipLayout;

  @NonNull
  public final TextView tv;

  private FragmentDraftBoxListBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderActionView header, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerDraft, @NonNull ConstraintLayout tipLayout,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.header = header;
    this.loadingView = loadingView;
    this.recyclerDraft = recyclerDraft;
    this.tipLayout = tipLayout;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftBoxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftBoxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached even when a parent is given. Otherwise bind below would
    // receive the parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_draft_box_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftBoxListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // findViewById searches the whole subtree of rootView, so a view nested inside tipLayout is
    // still found. If an ID repeats, the first match found in the tree is the one returned.
    missingId: {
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

      id = R.id.recyclerDraft;
      RecyclerView recyclerDraft = (RecyclerView) rootView.findViewById(id);
      if (recyclerDraft == null) {
        break missingId;
      }

      id = R.id.tipLayout;
      // tipLayout is a ConstraintLayout inside the ConstraintLayout root. The cast throws
      // ClassCastException if the view with ID tipLayout is of another class.
      ConstraintLayout tipLayout = (ConstraintLayout) rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new FragmentDraftBoxListBinding((ConstraintLayout) rootView, header, loadingView,
          recyclerDraft, tipLayout, tv);
    }
    // Reached only through a break, so id is always the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
