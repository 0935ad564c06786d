/*
 * Binds the fragment_band_delete_recruit layout to typed fields for a delete button, a header, a
 * LoadingView held as recruitLoading, and the recyclerRecruitDetail list. inflate always builds
 * the tree detached and then calls bind on its root. bind checks the four ids one by one and
 * throws on the first absent view, so a binding it returns has no null fields. getRoot returns the
 * ConstraintLayout root for the caller to display.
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

public final class FragmentBandDeleteRecruitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final HeaderActionView headerView;

  @NonNull
  public final LoadingView recruitLoading;

  @NonNull
  public final RecyclerView recyclerRecruitDetail;

  private FragmentBandDeleteRecruitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDelete, @NonNull HeaderActionView headerView,
      @NonNull LoadingView recruitLoading, @NonNull RecyclerView recyclerRecruitDetail) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.headerView = headerView;
    this.recruitLoading = recruitLoading;
    this.recyclerRecruitDetail = recyclerRecruitDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBandDeleteRecruitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBandDeleteRecruitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout parameters during inflation. The root is added
    // afterwards so the method still returns the layout root, and that addition needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_band_delete_recruit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBandDeleteRecruitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnDelete;
      // findViewById searches the whole subtree under rootView, so nesting depth in the layout
      // does not matter.
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderActionView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.recruitLoading;
      LoadingView recruitLoading = rootView.findViewById(id);
      if (recruitLoading == null) {
        break missingId;
      }

      id = R.id.recyclerRecruitDetail;
      RecyclerView recyclerRecruitDetail = rootView.findViewById(id);
      if (recyclerRecruitDetail == null) {
        break missingId;
      }

      // Only reached when all four lookups returned views. The cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentBandDeleteRecruitBinding((ConstraintLayout) rootView, btnDelete, headerView,
          recruitLoading, recyclerRecruitDetail);
    }
    // id is the first missing view in lookup order; with btnDelete absent, the other three are
    // never looked up and btnDelete is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
