/*
 * Holds direct references to the views of the fragment_publish_users layout: the search field,
 * hearer, search icon, loading indicator, user list and search container. Instances come only from
 * inflate or bind. inflate builds the view tree and passes its root to bind. bind finds each child
 * by id, then either constructs the binding or throws naming the first absent id.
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

public final class FragmentPublishUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchTags;

  @NonNull
  public final HeaderActionView hearer;

  @NonNull
  public final View iconSearch;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerUsers;

  @NonNull
  public final RelativeLayout searchLayout;

  private FragmentPublishUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchTags, @NonNull HeaderActionView hearer,
      @NonNull View iconSearch, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerUsers, @NonNull RelativeLayout searchLayout) {
    this.rootView = rootView;
    this.etSearchTags = etSearchTags;
    this.hearer = hearer;
    this.iconSearch = iconSearch;
    this.loadingView = loadingView;
    this.recyclerUsers = recyclerUsers;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is neither attached nor given layout parameters from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the inflater build layout
    // parameters suited to that parent, while the flag below decides attachment.
    View root = inflater.inflate(R.layout.fragment_publish_users, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException, so
      // callers that attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishUsersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, so only the first absent view is reported; for example, if
    // etSearchTags and hearer resolve but icon_search does not, id equals R.id.icon_search at the
    // break.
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

      id = R.id.recyclerUsers;
      RecyclerView recyclerUsers = rootView.findViewById(id);
      if (recyclerUsers == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      return new FragmentPublishUsersBinding((ConstraintLayout) rootView, etSearchTags, hearer,
          iconSearch, loadingView, recyclerUsers, searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
