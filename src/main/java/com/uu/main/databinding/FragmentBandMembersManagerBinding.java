/*
 * Wraps the fragment_band_members_manager layout, exposing its delete button, header, loading
 * indicator and member list as final non-null fields taken from a ConstraintLayout root. Instances
 * are made only through the static methods. inflate creates the view tree and hands its root to
 * bind, and bind resolves each child by id before calling the private constructor.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class FragmentBandMembersManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final HeaderActionView headerView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerMembers;

  private FragmentBandMembersManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDelete, @NonNull HeaderActionView headerView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerMembers) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.headerView = headerView;
    this.loadingView = loadingView;
    this.recyclerMembers = recyclerMembers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, the view that contains every field below.
    return rootView;
  }

  @NonNull
  public static FragmentBandMembersManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBandMembersManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_band_members_manager, parent, false);
    if (attachToParent) {
      // The view is added after inflating so that bind still receives the layout root; this throws
      // a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBandMembersManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById checks rootView itself and then its descendants, and the first match for each
      // id is used.
      id = R.id.btnDelete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderActionView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerMembers;
      RecyclerView recyclerMembers = rootView.findViewById(id);
      if (recyclerMembers == null) {
        break missingId;
      }

      return new FragmentBandMembersManagerBinding((ConstraintLayout) rootView, btnDelete,
          headerView, loadingView, recyclerMembers);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message shows which of btnDelete, headerView, loadingView or recyclerMembers was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
