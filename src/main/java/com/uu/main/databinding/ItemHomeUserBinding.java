/*
 * Wraps the item_home_user layout: a ConstraintLayout root with an ImageView under header_iv and a
 * TextView under user_name_tv. The inflate overloads end in bind. bind resolves the two ids in
 * order and throws a NullPointerException naming the first one that is absent.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemHomeUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerIv;

  @NonNull
  public final TextView userNameTv;

  private ItemHomeUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerIv,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.headerIv = headerIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned, not parent; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_home_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeUserBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.header_iv;
      // Typed as plain ImageView, so any ImageView subclass under this id is accepted.
      ImageView headerIv = rootView.findViewById(id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast needs a ConstraintLayout at the top of the layout.
      return new ItemHomeUserBinding((ConstraintLayout) rootView, headerIv, userNameTv);
    }
    // id still holds the failing lookup, so a missing user_name_tv is reported by name even though
    // header_iv was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
