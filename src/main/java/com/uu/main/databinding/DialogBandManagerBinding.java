/*
 * Binds the dialog_band_manager layout, rooted in a ConstraintLayout, to nine typed fields. A view
 * tree from either inflate overload, or one the caller already has, goes through bind. bind looks
 * up the children in a fixed order and builds the object only once all nine are found.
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

public final class DialogBandManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view class with this ID.
   */
  @NonNull
  public final View newMsg;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvManager;

  /**
   * Held as a ConstraintLayout, not a TextView; the view with this ID must be a ConstraintLayout
   * or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final ConstraintLayout tvShenqing;

  @NonNull
  public final TextView tvShenqing1;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDivider1;

  private DialogBandManagerBinding(@NonNull ConstraintLayout rootView, @NonNull View newMsg,
      @NonNull ConstraintLayout top, @NonNull TextView tvCancel, @NonNull TextView tvInvite,
      @NonNull TextView tvManager, @NonNull ConstraintLayout tvShenqing,
      @NonNull TextView tvShenqing1, @NonNull View viewDivider, @NonNull View viewDivider1) {
    this.rootView = rootView;
    this.newMsg = newMsg;
    this.top = top;
    this.tvCancel = tvCancel;
    this.tvInvite = tvInvite;
    this.tvManager = tvManager;
    this.tvShenqing = tvShenqing;
    this.tvShenqing1 = tvShenqing1;
    this.viewDivider = viewDivider;
    this.viewDivider1 = viewDivider1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBandManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBandManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the layout root rather than parent, which bind
    // needs to search and cast.
    View root = inflater.inflate(R.layout.dialog_band_manager, parent, false);
    // true with a null parent throws NullPointerException here, after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBandManagerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.newMsg;
      View newMsg = rootView.findViewById(id);
      if (newMsg == null) {
        break missingId;
      }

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

      // Example: if tvInvite and tvManager are both missing, bind reports only tvInvite, since its
      // lookup comes first and the break skips every later step.
      id = R.id.tvInvite;
      TextView tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tvManager;
      TextView tvManager = rootView.findViewById(id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tvShenqing;
      ConstraintLayout tvShenqing = rootView.findViewById(id);
      if (tvShenqing == null) {
        break missingId;
      }

      id = R.id.tvShenqing1;
      TextView tvShenqing1 = rootView.findViewById(id);
      if (tvShenqing1 == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_divider1;
      View viewDivider1 = rootView.findViewById(id);
      if (viewDivider1 == null) {
        break missingId;
      }

      // Every lookup has passed; the cast still throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new DialogBandManagerBinding((ConstraintLayout) rootView, newMsg, top, tvCancel,
          tvInvite, tvManager, tvShenqing, tvShenqing1, viewDivider, viewDivider1);
    }
    // id names whichever lookup broke out; here it is resolved to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
