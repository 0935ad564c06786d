/*
 * Wraps the add-instrument layout, whose ConstraintLayout root is the only view it exposes.
 * inflate builds the tree and bind checks and casts that root.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ActivityAddInstrumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityAddInstrumentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation so the returned root is the layout, not parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_instrument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddInstrumentBinding bind(@NonNull View rootView) {
    // The null check is bind's only validation; a root that is not a ConstraintLayout fails on the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAddInstrumentBinding((ConstraintLayout) rootView);
  }
}
