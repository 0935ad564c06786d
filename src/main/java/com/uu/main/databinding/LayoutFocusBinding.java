/*
 * Binds layout_focus, which is inflated straight into a required parent, so the parent itself acts
 * as the root and the single child focus_no_iv is found beneath it. No detached inflate is
 * offered, since the views have no root of their own to return.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class LayoutFocusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View focusNoIv;

  private LayoutFocusBinding(@NonNull View rootView, @NonNull View focusNoIv) {
    this.rootView = rootView;
    this.focusNoIv = focusNoIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFocusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the new views to parent, which is why bind is given parent
    // rather than a returned root.
    inflater.inflate(R.layout.layout_focus, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFocusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.focus_no_iv;
      // The field is typed View, so any view with this id is accepted without a narrowing cast.
      View focusNoIv = rootView.findViewById(id);
      if (focusNoIv == null) {
        break missingId;
      }

      return new LayoutFocusBinding(rootView, focusNoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
