/*
 * Binds only the root FrameLayout of the head pic layout. The inflate methods inflate the layout
 * detached, attach it on request, and call bind, which checks its argument and casts it.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ActivityHeadPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityHeadPicBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the inflater returns the root. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_head_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadPicBinding bind(@NonNull View rootView) {
    // With no lookups to dereference it, a null view is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a FrameLayout.
    return new ActivityHeadPicBinding((FrameLayout) rootView);
  }
}
