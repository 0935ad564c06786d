/*
 * Binds the fragment_band_add_recruit_info layout to typed fields for its button, header, loading
 * view and recycler view. inflate turns the layout into a view tree and hands the root to bind.
 * bind finds the four children in a fixed order and builds the holder only if every one exists.
 * getRoot returns the ConstraintLayout root for the caller to show, and the final fields stay
 * valid for the life of the binding.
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

public final class FragmentBandAddRecruitInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final HeaderActionView headerView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerAddRecruit;

  private FragmentBandAddRecruitInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull HeaderActionView headerView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerAddRecruit) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.headerView = headerView;
    this.loadingView = loadingView;
    this.recyclerAddRecruit = recyclerAddRecruit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBandAddRecruitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no container: there are no parent layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBandAddRecruitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent. Calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_band_add_recruit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBandAddRecruitInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnNext;
      // findViewById searches rootView and all its descendants, so each id only has to appear
      // somewhere in the inflated tree. If an id appears more than once, only the first match is
      // bound.
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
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

      id = R.id.recyclerAddRecruit;
      RecyclerView recyclerAddRecruit = rootView.findViewById(id);
      if (recyclerAddRecruit == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException.
      return new FragmentBandAddRecruitInfoBinding((ConstraintLayout) rootView, btnNext, headerView,
          loadingView, recyclerAddRecruit);
    }
    // The lookup order is btnNext, headerView, loadingView, recyclerAddRecruit; if both
    // loadingView and recyclerAddRecruit are absent, only loadingView is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
