/*
 * Binds layout_focus_black, inflated directly into a required parent that becomes the binding's
 * root, and exposes a TextView and an ImageView found under that parent. bind checks the ids in a
 * fixed order and stops at the first one not found.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class LayoutFocusBlackBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView deleteBlackTv;

  @NonNull
  public final ImageView focusNoIv;

  private LayoutFocusBlackBinding(@NonNull View rootView, @NonNull TextView deleteBlackTv,
      @NonNull ImageView focusNoIv) {
    this.rootView = rootView;
    this.deleteBlackTv = deleteBlackTv;
    this.focusNoIv = focusNoIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFocusBlackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added into parent here, so bind works on parent and not on a new root view.
    inflater.inflate(R.layout.layout_focus_black, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFocusBlackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      // Order decides the message: if both views are missing, id still holds R.id.delete_black_tv
      // when the break runs, so only that one is named.
      id = R.id.delete_black_tv;
      TextView deleteBlackTv = rootView.findViewById(id);
      if (deleteBlackTv == null) {
        break missingId;
      }

      id = R.id.focus_no_iv;
      // The declared type forces a cast, so a view with this id that is not an ImageView throws
      // ClassCastException instead of the missing-view error.
      ImageView focusNoIv = rootView.findViewById(id);
      if (focusNoIv == null) {
        break missingId;
      }

      return new LayoutFocusBlackBinding(rootView, deleteBlackTv, focusNoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
