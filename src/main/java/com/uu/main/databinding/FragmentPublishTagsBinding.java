/*
 * Binds the publish tags layout, keeping its root ConstraintLayout and six child views in final
 * fields. The inflate overloads inflate the layout and pass the tree to bind. bind finds each
 * child by id in order. It either builds the binding through the private constructor or throws
 * NullPointerException naming the first id not found.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class FragmentPublishTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchTags;

  @NonNull
  public final HeaderActionView hearer;

  /**
   * Filled from the icon_search id, so the field name and the layout id are spelled differently.
   */
  @NonNull
  public final View iconSearch;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerTags;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * Private, so every instance comes from bind with all six views already confirmed non-null.
   */
  private FragmentPublishTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchTags, @NonNull HeaderActionView hearer, @NonNull View iconSearch,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerTags,
      @NonNull RelativeLayout searchLayout) {
    this.rootView = rootView;
    this.etSearchTags = etSearchTags;
    this.hearer = hearer;
    this.iconSearch = iconSearch;
    this.loadingView = loadingView;
    this.recyclerTags = recyclerTags;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view whose root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false, so parent, if present, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_publish_tags, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    // bind runs after any attach, so a lookup failure leaves the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPublishTagsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw; the block never completes normally.
    missingId: {
      id = R.id.etSearchTags;
      EditText etSearchTags = rootView.findViewById(id);
      if (etSearchTags == null) {
        break missingId;
      }

      id = R.id.hearer;
      HeaderActionView hearer = rootView.findViewById(id);
      if (hearer == null) {
        break missingId;
      }

      // Because the id is icon_search, a missing view here is reported as icon_search, not
      // iconSearch.
      id = R.id.icon_search;
      View iconSearch = rootView.findViewById(id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerTags;
      RecyclerView recyclerTags = rootView.findViewById(id);
      if (recyclerTags == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentPublishTagsBinding((ConstraintLayout) rootView, etSearchTags, hearer,
          iconSearch, loadingView, recyclerTags, searchLayout);
    }
    // Example: if only recyclerTags is missing, the first four lookups pass and id keeps the
    // recyclerTags id, so the message ends in id/recyclerTags. searchLayout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
