/*
 * Binds item_video_frame, a ConstraintLayout root with a single ImageView in the field iv.
 * Inflation hands the tree to bind, which finds the image by id and wraps it with the root, or
 * throws with the id's name if the image is missing.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

/**
 * A view Binding class for the layout: item_video_frame.xml
 */
public final class ItemVideoFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child held here; its id, R.id.iv, is searched for anywhere below the root.
   */
  @NonNull
  public final ImageView iv;

  private ItemVideoFrameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching requires a non-null parent. The inflater itself never attaches, so the tree is
    // added at most once, by addView.
    View root = inflater.inflate(R.layout.item_video_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoFrameBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      return new ItemVideoFrameBinding((ConstraintLayout) rootView, iv);
    }
    // The resource name replaces the raw integer in the message, so a failed iv lookup reports the
    // package-qualified id/iv entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
