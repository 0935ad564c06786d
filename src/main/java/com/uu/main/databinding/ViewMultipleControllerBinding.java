/*
 * Binds the multiple-controller layout: a ConstraintLayout root with a RecyclerView and three
 * included sub-layouts for filter, video cut and volume. The inflate overloads produce a detached
 * root, add it to the parent only if asked, and pass it to bind. bind finds each child by id in a
 * fixed order. For an included sub-layout it takes the found view and builds that layout's own
 * binding from it straight away, so the result exposes nested bindings instead of bare views. The
 * first id not found ends the method with an exception naming it.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ViewMultipleControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view; its views are reached through its own fields.
   */
  @NonNull
  public final LayoutMultipleFliterBinding filterController;

  @NonNull
  public final RecyclerView mainController;

  @NonNull
  public final LayoutMultipleVideoCutBinding videoCutController;

  @NonNull
  public final LayoutMultipleVolumeBinding volumeController;

  private ViewMultipleControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutMultipleFliterBinding filterController,
      @NonNull RecyclerView mainController,
      @NonNull LayoutMultipleVideoCutBinding videoCutController,
      @NonNull LayoutMultipleVolumeBinding volumeController) {
    this.rootView = rootView;
    this.filterController = filterController;
    this.mainController = mainController;
    this.videoCutController = videoCutController;
    this.volumeController = volumeController;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultipleControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultipleControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_multiple_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultipleControllerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.filterController;
      // The included layout's root is fetched as a plain View because only the nested bind needs
      // its concrete type.
      View filterController = rootView.findViewById(id);
      if (filterController == null) {
        break missingId;
      }
      // Built before mainController is looked up, so this nested bind runs even when a later id
      // turns out to be missing.
      LayoutMultipleFliterBinding binding_filterController = LayoutMultipleFliterBinding.bind(filterController);

      id = R.id.mainController;
      RecyclerView mainController = rootView.findViewById(id);
      if (mainController == null) {
        break missingId;
      }

      id = R.id.videoCutController;
      View videoCutController = rootView.findViewById(id);
      if (videoCutController == null) {
        break missingId;
      }
      LayoutMultipleVideoCutBinding binding_videoCutController = LayoutMultipleVideoCutBinding.bind(videoCutController);

      id = R.id.volumeController;
      View volumeController = rootView.findViewById(id);
      if (volumeController == null) {
        break missingId;
      }
      LayoutMultipleVolumeBinding binding_volumeController = LayoutMultipleVolumeBinding.bind(volumeController);

      // Only the root is cast here; the three nested bindings are passed in place of the views
      // they were built from.
      return new ViewMultipleControllerBinding((ConstraintLayout) rootView,
          binding_filterController, mainController, binding_videoCutController,
          binding_volumeController);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
