/*
 * Binds a delete-confirmation layout that has a LinearLayout root and a single required child, the
 * confirm text. inflate builds the tree and calls bind. bind either returns a binding holding that
 * TextView or throws a NullPointerException naming its ID.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class FragmentDeleteCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmTv;

  /**
   * Private constructor, reachable only through bind after the confirm view has been found.
   */
  private FragmentDeleteCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmTv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than the parent, and attaching requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_delete_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteCommentBinding bind(@NonNull View rootView) {
    // Only one lookup is made, so if binding fails, id can only be the confirm view's ID.
    int id;
    missingId: {
      id = R.id.confirm_tv;
      TextView confirmTv = (TextView) rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and will throw ClassCastException for any other root
      // type.
      return new FragmentDeleteCommentBinding((LinearLayout) rootView, confirmTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
