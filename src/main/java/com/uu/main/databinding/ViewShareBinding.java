/*
 * Binds the single RecyclerView of the view_share layout. Unlike the other bindings, inflate
 * requires a parent, inflates straight into it, and binds the parent, so the returned holder's
 * root is the caller's ViewGroup and not a new view.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ViewShareBinding implements ViewBinding {
  /**
   * Typed as View, not a layout class, because it may be any view passed to bind, including the
   * parent from inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView shareRecycler;

  private ViewShareBinding(@NonNull View rootView, @NonNull RecyclerView shareRecycler) {
    this.rootView = rootView;
    this.shareRecycler = shareRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check so a null parent fails with a message naming "parent" before inflation
    // starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches to parent, so the layout's views end up as descendants of
    // parent.
    inflater.inflate(R.layout.view_share, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewShareBinding bind(@NonNull View rootView) {
    // Only one view is required, so a single check replaces the labeled block used elsewhere.
    int id = R.id.shareRecycler;
    RecyclerView shareRecycler = rootView.findViewById(id);
    if (shareRecycler == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewShareBinding(rootView, shareRecycler);
  }
}
