/*
 * Binds the activity_my_crop layout: its ConstraintLayout root, two FrameLayouts looked up as
 * cancel and crop, a RecyclerView, a title TextView and a UCropView. inflate creates the tree and
 * passes it to bind, which resolves the children in declaration order and fails on the first one
 * absent. Unlike the other fields, ucropPhotobox is not searched for, because it is the root
 * itself.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.yalantis.ucrop.view.UCropView;

public final class ActivityMyCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cancel;

  @NonNull
  public final FrameLayout crop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final UCropView ucrop;

  @NonNull
  public final ConstraintLayout ucropPhotobox;

  private ActivityMyCropBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout cancel,
      @NonNull FrameLayout crop, @NonNull RecyclerView recyclerView,
      @NonNull TextView toolbarTitle, @NonNull UCropView ucrop,
      @NonNull ConstraintLayout ucropPhotobox) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.crop = crop;
    this.recyclerView = recyclerView;
    this.toolbarTitle = toolbarTitle;
    this.ucrop = ucrop;
    this.ucropPhotobox = ucropPhotobox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added afterwards, which
    // calls addView on parent and so needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCropBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup; if crop is absent, for example, the break leaves id at
    // R.id.crop and the thrown message names that resource, in the form package:id/crop.
    missingId: {
      id = R.id.cancel;
      FrameLayout cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.crop;
      FrameLayout crop = rootView.findViewById(id);
      if (crop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.ucrop;
      // findViewById's result is cast to the assigned type, so a view with this id that is not a
      // UCropView throws ClassCastException here rather than breaking out.
      UCropView ucrop = rootView.findViewById(id);
      if (ucrop == null) {
        break missingId;
      }

      // ucropPhotobox and the value from getRoot() are the same object, so changes made through
      // either affect the one root view.
      ConstraintLayout ucropPhotobox = (ConstraintLayout) rootView;

      return new ActivityMyCropBinding((ConstraintLayout) rootView, cancel, crop, recyclerView,
          toolbarTitle, ucrop, ucropPhotobox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
