/*
 * Binds the layout_brank_member layout, a ConstraintLayout root holding a count TextView, a
 * background View and a RecyclerView, to an object with a final field for each. The view tree
 * comes from inflate or from the caller, and bind checks every child before the constructor runs,
 * so a returned binding never has an unset field. IDs are searched only under the given root, so
 * the same ID names used by other layouts do not interfere.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class LayoutBrankMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bandNumTv;

  @NonNull
  public final View bgView;

  /**
   * This binding only stores the RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView memberRv;

  private LayoutBrankMemberBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bandNumTv,
      @NonNull View bgView, @NonNull RecyclerView memberRv) {
    this.rootView = rootView;
    this.bandNumTv = bandNumTv;
    this.bgView = bgView;
    this.memberRv = memberRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrankMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrankMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_brank_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrankMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.band_num_tv;
      TextView bandNumTv = rootView.findViewById(id);
      if (bandNumTv == null) {
        break missingId;
      }

      id = R.id.bg_view;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.member_rv;
      RecyclerView memberRv = rootView.findViewById(id);
      if (memberRv == null) {
        break missingId;
      }

      return new LayoutBrankMemberBinding((ConstraintLayout) rootView, bandNumTv, bgView, memberRv);
    }
    // Reached only when a lookup breaks out; e.g. a missing member_rv yields a message ending in
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
