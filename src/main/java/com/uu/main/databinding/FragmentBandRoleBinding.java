/*
 * Binds the fragment_band_role layout, with a back button, save button, header image, loading
 * view, rule recycler and two text views under a ConstraintLayout root. inflate turns the layout
 * into a view tree and passes its root to bind. bind finds the seven children by id, throws if any
 * is absent, and otherwise builds the binding through the private constructor. All fields are
 * final, so a binding keeps the views it was built with.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.IconBackButton;

public final class FragmentBandRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as IconBackButton; the view with id back must be of that class or the implicit cast in
   * bind fails.
   */
  @NonNull
  public final IconBackButton back;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerRule;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip;

  private FragmentBandRoleBinding(@NonNull ConstraintLayout rootView, @NonNull IconBackButton back,
      @NonNull Button btnSave, @NonNull ImageView ivHeader, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerRule, @NonNull TextView tvName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.back = back;
    this.btnSave = btnSave;
    this.ivHeader = ivHeader;
    this.loadingView = loadingView;
    this.recyclerRule = recyclerRule;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBandRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBandRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_band_role, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBandRoleBinding bind(@NonNull View rootView) {
    int id;
    // On each null result the break skips the remaining lookups with id still holding the failed
    // one. For example, a missing tvName leaves id equal to R.id.tvName, and tvTip is never
    // searched.
    missingId: {
      id = R.id.back;
      IconBackButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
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

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new FragmentBandRoleBinding((ConstraintLayout) rootView, back, btnSave, ivHeader,
          loadingView, recyclerRule, tvName, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
