/*
 * Holds the FrameLayout with ID user_rl from the fragment_user_info layout, whose root is a
 * RelativeLayout, once inflate or bind has resolved it by ID.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class FragmentUserInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout userRl;

  private FragmentUserInfoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout userRl) {
    this.rootView = rootView;
    this.userRl = userRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the layout root, not parent, reaches bind. parent is
    // dereferenced only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // With one required child, the only way to reach the throw is a missing user_rl, so the
    // message always names that ID.
    missingId: {
      id = R.id.user_rl;
      FrameLayout userRl = rootView.findViewById(id);
      if (userRl == null) {
        break missingId;
      }

      return new FragmentUserInfoBinding((RelativeLayout) rootView, userRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
