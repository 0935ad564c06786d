/*
 * Binds the fragment_band_recruit_detail layout, which has nine required children: three buttons,
 * a ConstraintLayout Group, a header, a nested bottom ConstraintLayout, a loading view, a recycler
 * and a delete container. Callers get an instance through inflate or bind. bind resolves the
 * children in declaration order and throws on the first one missing, so all nine fields are
 * non-null after construction. The instance only keeps references to views and has no other state.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class FragmentBandRecruitDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddBandRecruit;

  @NonNull
  public final Button btnAddBandRecruitOnly;

  @NonNull
  public final Button btnBandDetail;

  /**
   * A ConstraintLayout Group has no children of its own; it refers to other views by id and
   * applies its visibility to them, yet it is looked up like any other view.
   */
  @NonNull
  public final Group groupFromBandSquare;

  @NonNull
  public final HeaderActionView headerView;

  /**
   * A ConstraintLayout nested inside the root, separate from rootView, which is what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final LoadingView recruitLoading;

  @NonNull
  public final RecyclerView recyclerRecruitDetail;

  @NonNull
  public final FrameLayout viewDelete;

  private FragmentBandRecruitDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddBandRecruit, @NonNull Button btnAddBandRecruitOnly,
      @NonNull Button btnBandDetail, @NonNull Group groupFromBandSquare,
      @NonNull HeaderActionView headerView, @NonNull ConstraintLayout layoutBottom,
      @NonNull LoadingView recruitLoading, @NonNull RecyclerView recyclerRecruitDetail,
      @NonNull FrameLayout viewDelete) {
    this.rootView = rootView;
    this.btnAddBandRecruit = btnAddBandRecruit;
    this.btnAddBandRecruitOnly = btnAddBandRecruitOnly;
    this.btnBandDetail = btnBandDetail;
    this.groupFromBandSquare = groupFromBandSquare;
    this.headerView = headerView;
    this.layoutBottom = layoutBottom;
    this.recruitLoading = recruitLoading;
    this.recyclerRecruitDetail = recyclerRecruitDetail;
    this.viewDelete = viewDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBandRecruitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBandRecruitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root take layout params from it while bind
    // still receives the layout's root; attaching happens below and then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_band_recruit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBandRecruitDetailBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in a fixed order, from btnAddBandRecruit to viewDelete, and only the first
    // missing child in that order is reported. For example, with both headerView and viewDelete
    // absent, the message names headerView.
    missingId: {
      id = R.id.btnAddBandRecruit;
      Button btnAddBandRecruit = rootView.findViewById(id);
      if (btnAddBandRecruit == null) {
        break missingId;
      }

      id = R.id.btnAddBandRecruitOnly;
      Button btnAddBandRecruitOnly = rootView.findViewById(id);
      if (btnAddBandRecruitOnly == null) {
        break missingId;
      }

      id = R.id.btnBandDetail;
      Button btnBandDetail = rootView.findViewById(id);
      if (btnBandDetail == null) {
        break missingId;
      }

      id = R.id.groupFromBandSquare;
      Group groupFromBandSquare = rootView.findViewById(id);
      if (groupFromBandSquare == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderActionView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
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

      id = R.id.viewDelete;
      FrameLayout viewDelete = rootView.findViewById(id);
      if (viewDelete == null) {
        break missingId;
      }

      return new FragmentBandRecruitDetailBinding((ConstraintLayout) rootView, btnAddBandRecruit,
          btnAddBandRecruitOnly, btnBandDetail, groupFromBandSquare, headerView, layoutBottom,
          recruitLoading, recyclerRecruitDetail, viewDelete);
    }
    // getResourceName gives the full name of the id left by the failed lookup, and the
    // NullPointerException carries it so a mismatch between layout and binding shows at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
