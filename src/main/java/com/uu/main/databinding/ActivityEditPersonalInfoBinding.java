/*
 * Binds the root FrameLayout of the edit personal info layout and exposes that same view a second
 * time as editFl. The inflate methods inflate the layout detached and pass it to bind, which
 * checks its argument and casts it without looking anything up by id.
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

public final class ActivityEditPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout editFl;

  private ActivityEditPersonalInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout editFl) {
    this.rootView = rootView;
    this.editFl = editFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the root, and a null parent with attachToParent
    // true fails in addView.
    View root = inflater.inflate(R.layout.activity_edit_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPersonalInfoBinding bind(@NonNull View rootView) {
    // A null argument is caught here because nothing below would dereference it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // editFl is the root view itself, so editFl and getRoot return the same object. A root of any
    // other type fails this cast with ClassCastException.
    FrameLayout editFl = (FrameLayout) rootView;

    return new ActivityEditPersonalInfoBinding((FrameLayout) rootView, editFl);
  }
}
