/*
 * Binds an inflated fragment_applyfor_member layout: a ConstraintLayout root holding a header, a
 * loading view and a RecyclerView. inflate produces the root and passes it to bind, which must
 * find all three children by ID before it calls the private constructor.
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
import com.uu.main.widget.HeaderActionView;

public final class FragmentApplyforMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderActionView header;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerApplyForMembers;

  private FragmentApplyforMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderActionView header, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerApplyForMembers) {
    this.rootView = rootView;
    this.header = header;
    this.loadingView = loadingView;
    this.recyclerApplyForMembers = recyclerApplyForMembers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplyforMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyforMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root itself, which bind later casts.
    View root = inflater.inflate(R.layout.fragment_applyfor_member, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplyforMemberBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported by name.
    int id;
    // Lookups run in the order header, loadingView, recyclerApplyForMembers. The first null breaks
    // out of this block with id left at that view's ID.
    missingId: {
      id = R.id.header;
      HeaderActionView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerApplyForMembers;
      RecyclerView recyclerApplyForMembers = rootView.findViewById(id);
      if (recyclerApplyForMembers == null) {
        break missingId;
      }

      // Reached only when all three views were found. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new FragmentApplyforMemberBinding((ConstraintLayout) rootView, header, loadingView,
          recyclerApplyForMembers);
    }
    // Example: if loadingView is absent, header is found and the second lookup breaks out. The
    // message ends in ":id/loadingView", and the RecyclerView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
