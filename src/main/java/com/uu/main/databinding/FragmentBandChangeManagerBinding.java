/*
 * Binds the fragment_band_change_manager layout to typed fields for a change button, a header, a
 * loading view and a recycler view. inflate creates the tree from the layout resource and passes
 * its root to bind. bind resolves the four ids in sequence and constructs the binding only after
 * all of them succeed. Callers use getRoot for the ConstraintLayout root and the public final
 * fields for the children.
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

public final class FragmentBandChangeManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final HeaderActionView headerView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView typeRecycler;

  private FragmentBandChangeManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChange, @NonNull HeaderActionView headerView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView typeRecycler) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.headerView = headerView;
    this.loadingView = loadingView;
    this.typeRecycler = typeRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBandChangeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result stands alone until the
    // caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBandChangeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, so the inflater returns the
    // layout root for bind. A null parent together with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_band_change_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBandChangeManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnChange;
      // Lookups run in the order btnChange, headerView, loadingView, typeRecycler, and that order
      // decides which id an error reports.
      Button btnChange = rootView.findViewById(id);
      if (btnChange == null) {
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

      id = R.id.typeRecycler;
      RecyclerView typeRecycler = rootView.findViewById(id);
      if (typeRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FragmentBandChangeManagerBinding((ConstraintLayout) rootView, btnChange,
          headerView, loadingView, typeRecycler);
    }
    // If btnChange is present but headerView is absent, the loop stops at headerView, and its
    // resource name appears in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
