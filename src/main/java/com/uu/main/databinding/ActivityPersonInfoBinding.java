/*
 * Binds the activity_person_info layout, a FrameLayout root holding one FrameLayout found by
 * fragment_fl. inflate creates the tree and bind looks up that child, returning a holder or
 * throwing if it is missing.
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

public final class ActivityPersonInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentFl;

  private ActivityPersonInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentFl) {
    this.rootView = rootView;
    this.fragmentFl = fragmentFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent after inflation, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_fl;
      FrameLayout fragmentFl = rootView.findViewById(id);
      if (fragmentFl == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a tree whose root is another view type throws
      // ClassCastException here.
      return new ActivityPersonInfoBinding((FrameLayout) rootView, fragmentFl);
    }
    // Reached only through the break; getResourceName turns the id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
