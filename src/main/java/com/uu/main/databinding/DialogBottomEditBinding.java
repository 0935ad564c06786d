/*
 * Holds direct references to the views of the dialog_bottom_edit layout: a top container, cancel,
 * delete and edit text views, and a divider. inflate builds the view tree and passes it to bind.
 * bind looks up each child once and throws before construction if any is absent, so every field of
 * a built instance is non-null.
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

public final class DialogBottomEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final View viewDivider;

  private DialogBottomEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout top, @NonNull TextView tvCancel, @NonNull TextView tvDelete,
      @NonNull TextView tvEdit, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.top = top;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, and attaching happens in the addView
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null exits the block, so if tv_cancel and tv_edit
    // were both absent, only tv_cancel would be named.
    missingId: {
      id = R.id.top;
      ConstraintLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root itself is cast without a check, so a layout whose top element is not a
      // ConstraintLayout throws ClassCastException here.
      return new DialogBottomEditBinding((ConstraintLayout) rootView, top, tvCancel, tvDelete,
          tvEdit, viewDivider);
    }
    // getResourceName turns the recorded int into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
