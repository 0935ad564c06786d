/*
 * Wraps the activity_music_list layout, whose FragmentContainerView root is the only view it
 * exposes. inflate creates the view, attaches it only on request, and hands it to bind, which just
 * null-checks and casts it.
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

public final class ActivityMusicListBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private ActivityMusicListBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a given parent only supplies layout params. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root passed in is not a FragmentContainerView.
    return new ActivityMusicListBinding((FragmentContainerView) rootView);
  }
}
