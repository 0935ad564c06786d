/*
 * Binds the fragment_recruit_role layout to a header, a loading indicator and a RecyclerView field
 * named recyclerRule. inflate builds the tree and forwards its root to bind. bind finds the three
 * children by id, in that order, and returns a binding holding them, or throws
 * NullPointerException naming the first id it cannot find.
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

public final class FragmentRecruitRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderActionView header;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerRule;

  private FragmentRecruitRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderActionView header, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerRule) {
    this.rootView = rootView;
    this.header = header;
    this.loadingView = loadingView;
    this.recyclerRule = recyclerRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecruitRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecruitRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; the parent, if any, only shapes
    // the layout parameters.
    View root = inflater.inflate(R.layout.fragment_recruit_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecruitRoleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: with header present and loadingView absent, the second check breaks with id equal
    // to R.id.loadingView, and recyclerRule is never looked up.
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

      id = R.id.recyclerRule;
      RecyclerView recyclerRule = rootView.findViewById(id);
      if (recyclerRule == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, after all three views are confirmed non-null.
      return new FragmentRecruitRoleBinding((ConstraintLayout) rootView, header, loadingView,
          recyclerRule);
    }
    // Uses the root's Resources to name the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
