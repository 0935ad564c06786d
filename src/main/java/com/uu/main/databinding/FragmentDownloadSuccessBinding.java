/*
 * Exposes the fragment_download_success layout through final fields: a ConstraintLayout root with
 * a save_photo TextView and a success_view. Both inflate overloads inflate the layout unattached
 * and then optionally call addView. bind then verifies both views and constructs the binding.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class FragmentDownloadSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView savePhoto;

  @NonNull
  public final View successView;

  private FragmentDownloadSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView savePhoto, @NonNull View successView) {
    this.rootView = rootView;
    this.savePhoto = savePhoto;
    this.successView = successView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. With attachToRoot false, the inflater
    // returns the inflated root itself, not the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_download_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadSuccessBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.save_photo;
      TextView savePhoto = (TextView) rootView.findViewById(id);
      if (savePhoto == null) {
        break missingId;
      }

      id = R.id.success_view;
      // success_view is held as a plain View, so no cast is done and any view class with that ID
      // is accepted.
      View successView = rootView.findViewById(id);
      if (successView == null) {
        break missingId;
      }

      return new FragmentDownloadSuccessBinding((ConstraintLayout) rootView, savePhoto, successView);
    }
    // getResourceName turns the failed ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
