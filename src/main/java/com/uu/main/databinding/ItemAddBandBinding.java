/*
 * Binds the item_add_band layout: a ConstraintLayout root holding addBandView, kept as a plain
 * View, and the build_tv TextView. inflate creates the tree and optionally attaches it. bind then
 * resolves both children and returns the holder, or throws naming the one that is absent.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemAddBandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View addBandView;

  @NonNull
  public final TextView buildTv;

  private ItemAddBandBinding(@NonNull ConstraintLayout rootView, @NonNull View addBandView,
      @NonNull TextView buildTv) {
    this.rootView = rootView;
    this.addBandView = addBandView;
    this.buildTv = buildTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddBandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. A true attachToParent with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.item_add_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddBandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addBandView;
      // No cast is applied, so any view type carrying this id satisfies the lookup. build_tv, by
      // contrast, is cast to TextView.
      View addBandView = rootView.findViewById(id);
      if (addBandView == null) {
        break missingId;
      }

      // If addBandView was found but build_tv was not, id now holds build_tv's id and the
      // exception message names it.
      id = R.id.build_tv;
      TextView buildTv = (TextView) rootView.findViewById(id);
      if (buildTv == null) {
        break missingId;
      }

      return new ItemAddBandBinding((ConstraintLayout) rootView, addBandView, buildTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
