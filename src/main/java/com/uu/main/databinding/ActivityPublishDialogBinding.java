/*
 * Binds the activity_publish_dialog layout: a ConstraintLayout root with nine required children,
 * among them a close TextView, two ConstraintLayouts found as btnImage and btnVideo, a Button, a
 * ConstraintLayout Group, and plain views and text views. inflate builds the tree, and bind finds
 * each child by id in the order of the constructor parameters, stopping at the first missing one.
 * The holder cannot be changed once built and exposes the views as public final fields.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ActivityPublishDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ConstraintLayout btnImage;

  @NonNull
  public final Button btnMulti;

  @NonNull
  public final ConstraintLayout btnVideo;

  @NonNull
  public final Group groupRoot;

  @NonNull
  public final View iv;

  @NonNull
  public final View iv1;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  private ActivityPublishDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClose, @NonNull ConstraintLayout btnImage, @NonNull Button btnMulti,
      @NonNull ConstraintLayout btnVideo, @NonNull Group groupRoot, @NonNull View iv,
      @NonNull View iv1, @NonNull TextView tv, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnImage = btnImage;
    this.btnMulti = btnMulti;
    this.btnVideo = btnVideo;
    this.groupRoot = groupRoot;
    this.iv = iv;
    this.iv1 = iv1;
    this.tv = tv;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because the root is added with addView
    // after inflation.
    View root = inflater.inflate(R.layout.activity_publish_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every one of the nine lookups must succeed; with btnMulti absent, for example, id is
    // R.id.btnMulti when the block is left and the later lookups are skipped.
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnImage;
      ConstraintLayout btnImage = rootView.findViewById(id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btnMulti;
      Button btnMulti = rootView.findViewById(id);
      if (btnMulti == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      ConstraintLayout btnVideo = rootView.findViewById(id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.groupRoot;
      // Group is a ConstraintLayout helper view; it must still be present in the tree under this
      // id, or bind fails as for any other child.
      Group groupRoot = rootView.findViewById(id);
      if (groupRoot == null) {
        break missingId;
      }

      id = R.id.iv;
      View iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv1;
      View iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; btnImage and btnVideo are separate ConstraintLayout
      // children, not the root.
      return new ActivityPublishDialogBinding((ConstraintLayout) rootView, btnClose, btnImage,
          btnMulti, btnVideo, groupRoot, iv, iv1, tv, tv1);
    }
    // getResourceName turns the stored id into a name of the form package:id/entry for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
