/*
 * Binds the dialog_share_common layout, a ConstraintLayout root with a divider, a ShareView, and
 * cancel and tip text views. inflate builds the tree and passes it to bind. bind finds all four
 * children and throws naming the first missing id, so the fields of a built instance are never
 * null.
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
import com.uu.main.widget.ShareView;

public final class DialogShareCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is held as a plain View, so the divider id may belong to any widget type.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ShareView shareView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTip;

  private DialogShareCommonBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ShareView shareView, @NonNull TextView tvCancel, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.divider = divider;
    this.shareView = shareView;
    this.tvCancel = tvCancel;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, and passing parent here only shapes the root's layout
    // params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareCommonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is divider, shareView, tvCancel, tvTip, so a layout lacking both shareView and
    // tvTip is reported as missing shareView.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.shareView;
      ShareView shareView = rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new DialogShareCommonBinding((ConstraintLayout) rootView, divider, shareView,
          tvCancel, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
