/*
 * Wraps a ConstraintLayout root that has no child fields, so binding amounts to inflating the
 * layout and casting its root.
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

import java.util.Objects;

public final class LayoutMsgInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutMsgInfoViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attaching is left to addView so that the view returned here is the
    // layout root.
    View root = inflater.inflate(R.layout.layout_msg_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgInfoViewBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView". A non-null root that is
    // not a ConstraintLayout throws ClassCastException on the next line's cast.
    Objects.requireNonNull(rootView, "rootView");
    return new LayoutMsgInfoViewBinding((ConstraintLayout) rootView);
  }
}
