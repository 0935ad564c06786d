/*
 * Binds the activity_photo_radio layout, whose root is itself a FragmentContainerView with no
 * child views to look up; inflate creates the tree and bind only wraps its root.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ActivityPhotoRadioBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private ActivityPhotoRadioBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_photo_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoRadioBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException here, and the cast below throws ClassCastException
    // if the root is not a FragmentContainerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPhotoRadioBinding((FragmentContainerView) rootView);
  }
}
