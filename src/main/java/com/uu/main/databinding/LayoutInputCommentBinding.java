/*
 * Binds the layout_input_comment views: a ConstraintLayout root, the two plain Views coolView and
 * divider, and the TextView edit. Either inflate overload builds the tree and hands its root to
 * bind, which resolves the three ids in turn and throws if any is missing.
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

public final class LayoutInputCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held only as a View, so callers get just the base View API on it without a cast.
   */
  @NonNull
  public final View coolView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView edit;

  private LayoutInputCommentBinding(@NonNull ConstraintLayout rootView, @NonNull View coolView,
      @NonNull View divider, @NonNull TextView edit) {
    this.rootView = rootView;
    this.coolView = coolView;
    this.divider = divider;
    this.edit = edit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent. The caller is responsible for adding getRoot
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_input_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputCommentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run coolView, divider, edit. On a miss, the break leaves id at the failed lookup;
    // for example, a layout lacking both divider and edit reports divider.
    missingId: {
      id = R.id.coolView;
      View coolView = rootView.findViewById(id);
      if (coolView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      return new LayoutInputCommentBinding((ConstraintLayout) rootView, coolView, divider, edit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
