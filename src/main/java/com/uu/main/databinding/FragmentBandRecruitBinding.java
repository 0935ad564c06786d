/*
 * Binds the fragment_band_recruit layout, holding its create container, header, loading view and
 * recycler as final fields next to the ConstraintLayout root. inflate builds the tree and
 * delegates to bind. bind is the only path to the private constructor and checks that all four
 * children exist first.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class FragmentBandRecruitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout; bind casts whatever view has id btnCreate to this type, so a different
   * widget under that id fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout btnCreate;

  @NonNull
  public final HeaderActionView header;

  @NonNull
  public final LoadingView recruitLoading;

  @NonNull
  public final RecyclerView recycler;

  private FragmentBandRecruitBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnCreate, @NonNull HeaderActionView header,
      @NonNull LoadingView recruitLoading, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.header = header;
    this.recruitLoading = recruitLoading;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBandRecruitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBandRecruitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_band_recruit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBandRecruitBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the same throw with id still set to the failing id. For
    // example, if header is missing, btnCreate was found, id equals R.id.header, and
    // recruitLoading and recycler are never looked up.
    missingId: {
      id = R.id.btnCreate;
      FrameLayout btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderActionView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recruitLoading;
      LoadingView recruitLoading = rootView.findViewById(id);
      if (recruitLoading == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      return new FragmentBandRecruitBinding((ConstraintLayout) rootView, btnCreate, header,
          recruitLoading, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
