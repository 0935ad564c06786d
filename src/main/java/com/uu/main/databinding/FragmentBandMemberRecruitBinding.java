/*
 * Gives typed, non-null access to the four required children of the fragment_band_member_recruit
 * layout, whose root must be a ConstraintLayout. Both inflate overloads inflate that layout and
 * pass the result to bind. bind searches the tree for btnAdd, headerView, loadingView and
 * recyclerMembersRecruit in that order and throws if one is absent, so a constructed instance
 * never holds a null field.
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

public final class FragmentBandMemberRecruitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final HeaderActionView headerView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerMembersRecruit;

  private FragmentBandMemberRecruitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAdd, @NonNull HeaderActionView headerView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerMembersRecruit) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.headerView = headerView;
    this.loadingView = loadingView;
    this.recyclerMembersRecruit = recyclerMembersRecruit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBandMemberRecruitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBandMemberRecruitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards makes the returned view the
    // layout's own root, which bind needs; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_band_member_recruit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBandMemberRecruitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its null check, so on a break id names the first missing child
    // and the later lookups are skipped.
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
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

      id = R.id.recyclerMembersRecruit;
      RecyclerView recyclerMembersRecruit = rootView.findViewById(id);
      if (recyclerMembersRecruit == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind gets a root that is not a ConstraintLayout,
      // even if all four children were found.
      return new FragmentBandMemberRecruitBinding((ConstraintLayout) rootView, btnAdd, headerView,
          loadingView, recyclerMembersRecruit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
