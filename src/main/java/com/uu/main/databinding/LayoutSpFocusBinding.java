/*
 * Binds layout_sp_focus by inflating it straight into a required parent and treating that parent
 * as the root, then exposes one ImageView and one TextView found beneath it.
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

public final class LayoutSpFocusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView focusNoIv;

  @NonNull
  public final TextView focusYesTv;

  private LayoutSpFocusBinding(@NonNull View rootView, @NonNull ImageView focusNoIv,
      @NonNull TextView focusYesTv) {
    this.rootView = rootView;
    this.focusNoIv = focusNoIv;
    this.focusYesTv = focusYesTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only overload, and a parent is mandatory. The layout is attached through
   * inflater.inflate with a parent, and bind then runs on that parent, so getRoot returns the
   * caller's container rather than a view made from the layout.
   */
  @NonNull
  public static LayoutSpFocusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before any inflation, with parent as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The view returned by inflate is not kept, because bind works from parent directly.
    inflater.inflate(R.layout.layout_sp_focus, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSpFocusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups search the whole parent, so any view already in it that carries focus_no_iv or
    // focus_yes_tv can be the one found.
    missingId: {
      id = R.id.focus_no_iv;
      ImageView focusNoIv = rootView.findViewById(id);
      if (focusNoIv == null) {
        break missingId;
      }

      id = R.id.focus_yes_tv;
      TextView focusYesTv = rootView.findViewById(id);
      if (focusYesTv == null) {
        break missingId;
      }

      // The root is stored as a plain View without a cast, so any container type is accepted.
      return new LayoutSpFocusBinding(rootView, focusNoIv, focusYesTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
