/*
 * Holds the single image view of the item_third_login layout under a ConstraintLayout root. Both
 * inflate overloads go through bind, which looks the image up by id, throws if it is absent and
 * otherwise wraps the root and the image in an immutable instance.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

/**
 * A view Binding class for the layout: item_third_login.xml
 */
public final class ItemThirdLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivThirdImage;

  private ItemThirdLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivThirdImage) {
    this.rootView = rootView;
    this.ivThirdImage = ivThirdImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed here and addView runs only when attachToParent is set,
    // attachToParent true needs a non-null parent. With a null parent, the view is built without
    // parent layout parameters.
    View root = inflater.inflate(R.layout.item_third_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThirdLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ivThirdImage;
      ImageView ivThirdImage = rootView.findViewById(id);
      if (ivThirdImage == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemThirdLoginBinding((ConstraintLayout) rootView, ivThirdImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
