/*
 * Binds the dialog_share layout: a ConstraintLayout root containing delete and download action
 * containers, two dividers, download and share icons, a ShareView, and cancel, download, share and
 * tip text views. inflate creates the tree and hands it to bind. bind resolves all eleven children
 * in a fixed order and throws on the first one absent, so a built instance never holds a null
 * field.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.ShareView;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout deleteAction;

  /**
   * divider and divider1 are separate ids and each is required. Both are held as plain View, so
   * any widget type satisfies them.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final ConstraintLayout downloadAction;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivShare;

  /**
   * The lookup result is cast to ShareView on assignment, so a view with this id of another class
   * throws ClassCastException in bind.
   */
  @NonNull
  public final ShareView shareView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTip;

  private DialogShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deleteAction, @NonNull View divider, @NonNull View divider1,
      @NonNull ConstraintLayout downloadAction, @NonNull ImageView ivDownload,
      @NonNull ImageView ivShare, @NonNull ShareView shareView, @NonNull TextView tvCancel,
      @NonNull TextView tvDownload, @NonNull TextView tvShare, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.deleteAction = deleteAction;
    this.divider = divider;
    this.divider1 = divider1;
    this.downloadAction = downloadAction;
    this.ivDownload = ivDownload;
    this.ivShare = ivShare;
    this.shareView = shareView;
    this.tvCancel = tvCancel;
    this.tvDownload = tvDownload;
    this.tvShare = tvShare;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here, and the addView below attaches, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Ids are checked in field order from deleteAction to tvTip. For example, with ivShare and
    // tvTip both absent, the message names ivShare because the block exits at the first null.
    missingId: {
      id = R.id.deleteAction;
      ConstraintLayout deleteAction = rootView.findViewById(id);
      if (deleteAction == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.downloadAction;
      ConstraintLayout downloadAction = rootView.findViewById(id);
      if (downloadAction == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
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

      id = R.id.tvDownload;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The eleven found children plus the cast root go to the constructor in its parameter order.
      // Reordering either side would put views into the wrong fields of matching type.
      return new DialogShareBinding((ConstraintLayout) rootView, deleteAction, divider, divider1,
          downloadAction, ivDownload, ivShare, shareView, tvCancel, tvDownload, tvShare, tvTip);
    }
    // The int still held in id is the one that failed, so its resource name identifies exactly
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
