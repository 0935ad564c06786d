/*
 * Binds the item_comment_empty layout, which has no child views referenced by ID. Inflating
 * creates the tree and passes it to bind, which only wraps the LinearLayout root.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemCommentEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemCommentEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root, which bind needs, while the parent still
    // supplies layout parameters. addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check keeps a null root from being stored and later
    // returned by getRoot. Casting null alone would not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemCommentEmptyBinding((LinearLayout) rootView);
  }
}
