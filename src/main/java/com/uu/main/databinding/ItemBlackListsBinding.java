/*
 * Binds a list-row layout rooted at a ConstraintLayout to two text views and a HeaderView widget
 * from this module. inflate builds the layout and calls bind, which looks up the three children in
 * order and throws on the first one it cannot find. A returned binding therefore has all three
 * fields non-null.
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
import com.uu.main.widget.HeaderView;

public final class ItemBlackListsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView handleTv;

  @NonNull
  public final HeaderView headIv;

  @NonNull
  public final TextView nickNameTv;

  private ItemBlackListsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView handleTv,
      @NonNull HeaderView headIv, @NonNull TextView nickNameTv) {
    this.rootView = rootView;
    this.handleTv = handleTv;
    this.headIv = headIv;
    this.nickNameTv = nickNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlackListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlackListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for the root's layout params; adding the root to it is
    // done separately below.
    View root = inflater.inflate(R.layout.item_black_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlackListsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ids here are snake_case while the fields are camelCase, so handle_tv maps to
      // handleTv, head_iv to headIv and nick_name_tv to nickNameTv.
      id = R.id.handle_tv;
      TextView handleTv = rootView.findViewById(id);
      if (handleTv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      // The found view is assigned to HeaderView directly, so the layout element with this id must
      // be that widget type.
      HeaderView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast expects a ConstraintLayout root.
      return new ItemBlackListsBinding((ConstraintLayout) rootView, handleTv, headIv, nickNameTv);
    }
    // id holds the snake_case resource that failed, such as head_iv when the header view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
