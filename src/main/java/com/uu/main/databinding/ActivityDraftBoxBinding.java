/*
 * Binds the root FrameLayout of the draft box layout and exposes that same view a second time as
 * publishContainer. The inflate methods inflate the layout detached and call bind, which checks
 * its argument and casts it without any id lookup.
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

public final class ActivityDraftBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout publishContainer;

  private ActivityDraftBoxBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout publishContainer) {
    this.rootView = rootView;
    this.publishContainer = publishContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDraftBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDraftBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually, so the inflater returns the root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_draft_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDraftBoxBinding bind(@NonNull View rootView) {
    // No lookup would dereference rootView, so a null argument is caught here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // publishContainer is the root itself, not a child found by id. It and getRoot therefore refer
    // to the same FrameLayout, and no lookup can fail.
    FrameLayout publishContainer = (FrameLayout) rootView;

    return new ActivityDraftBoxBinding((FrameLayout) rootView, publishContainer);
  }
}
