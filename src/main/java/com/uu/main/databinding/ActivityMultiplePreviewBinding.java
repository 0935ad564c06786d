/*
 * Gives typed access to the views of the activity_multiple_preview layout: a ConstraintLayout root
 * with two TextViews, a MultipleControllerView, a FrameLayout, another ConstraintLayout and an
 * ImageView. The child with id videoController is not stored as a view; it is wrapped in its own
 * ViewMultipleSeekBinding. bind looks up the seven children in a fixed order, stops at the first
 * absent one and throws with its resource name. Callers reach the nested views through
 * videoController rather than by their own lookups.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.ui.publish.multiple.widget.MultipleControllerView;

public final class ActivityMultiplePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnMix;

  @NonNull
  public final MultipleControllerView controllerRoot;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView iv;

  /**
   * A nested binding, not a View. Its root is the child found under R.id.videoController.
   */
  @NonNull
  public final ViewMultipleSeekBinding videoController;

  /**
   * Private, so instances come only from bind, after every lookup succeeded.
   */
  private ActivityMultiplePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBack, @NonNull TextView btnMix,
      @NonNull MultipleControllerView controllerRoot, @NonNull FrameLayout fl,
      @NonNull ConstraintLayout header, @NonNull ImageView iv,
      @NonNull ViewMultipleSeekBinding videoController) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMix = btnMix;
    this.controllerRoot = controllerRoot;
    this.fl = fl;
    this.header = header;
    this.iv = iv;
    this.videoController = videoController;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiplePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiplePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a given parent only supplies layout params. addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_multiple_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiplePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so a break leaves the first absent one. For example, if
    // btnBack and btnMix exist but controllerRoot does not, id holds R.id.controllerRoot.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMix;
      TextView btnMix = rootView.findViewById(id);
      if (btnMix == null) {
        break missingId;
      }

      id = R.id.controllerRoot;
      MultipleControllerView controllerRoot = rootView.findViewById(id);
      if (controllerRoot == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.videoController;
      View videoController = rootView.findViewById(id);
      if (videoController == null) {
        break missingId;
      }
      // Runs only after all seven lookups succeeded. This call sits outside the missing-id path,
      // so any exception it throws leaves bind directly.
      ViewMultipleSeekBinding binding_videoController = ViewMultipleSeekBinding.bind(videoController);

      // The root is cast last. A root that is not a ConstraintLayout throws ClassCastException
      // even when all children were found.
      return new ActivityMultiplePreviewBinding((ConstraintLayout) rootView, btnBack, btnMix,
          controllerRoot, fl, header, iv, binding_videoController);
    }
    // Builds the message from the package:type/entry name of the stored id, for example ending in
    // id/controllerRoot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
