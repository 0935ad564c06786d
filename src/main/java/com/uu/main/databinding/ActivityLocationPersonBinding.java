/*
 * Wraps the activity_location_person layout, whose only bound view is its ConstraintLayout root.
 * Each inflate overload builds the view tree and passes it to bind. bind rejects null with a
 * NullPointerException and otherwise casts the root without looking up any child ids.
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

public final class ActivityLocationPersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityLocationPersonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_location_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the root whether or not it was attached, so the binding behaves the same in
    // both cases.
    return bind(root);
  }

  @NonNull
  public static ActivityLocationPersonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
    return new ActivityLocationPersonBinding((ConstraintLayout) rootView);
  }
}
