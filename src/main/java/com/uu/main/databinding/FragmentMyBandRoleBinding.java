/*
 * Wraps the band role layout, a ConstraintLayout with a CommonTitle bar, a loading view and a
 * list, as typed fields. Both inflate methods end in bind, which also works on an already inflated
 * root. A binding exists only after all three children are found.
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
import com.uu.main.widget.CommonTitle;

public final class FragmentMyBandRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  /**
   * This is a LoadingView, a different widget class from the LoadingViews used by the list
   * screens.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerRule;

  private FragmentMyBandRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerRule) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.loadingView = loadingView;
    this.recyclerRule = recyclerRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBandRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBandRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build the root's layout params; the add below runs when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_band_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBandRoleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The title bar has the id common_title, unlike its field name commonTitle, and the error
      // message uses the id's name.
      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      // Checked second, so it is reported only when common_title was found.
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

      // The cast requires a ConstraintLayout root; otherwise a ClassCastException is thrown.
      return new FragmentMyBandRoleBinding((ConstraintLayout) rootView, commonTitle, loadingView,
          recyclerRule);
    }
    // The resource name of the first missing id makes the message readable instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
