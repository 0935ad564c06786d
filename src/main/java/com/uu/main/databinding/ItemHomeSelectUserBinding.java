/*
 * Wraps the item_home_select_user layout: a ConstraintLayout root with a RoundedImageView under
 * header_iv and a TextView under user_name_tv. inflate creates the tree and hands it to bind. bind
 * looks up both ids in order and either returns a binding with every field non-null or throws a
 * NullPointerException naming the first missing id.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.uu.main.R;

public final class ItemHomeSelectUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView headerIv;

  @NonNull
  public final TextView userNameTv;

  private ItemHomeSelectUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView headerIv, @NonNull TextView userNameTv) {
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
  public static ItemHomeSelectUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params, so the result is the inflated root; attaching follows
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_select_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSelectUserBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.header_iv;
      // The generic findViewById result is cast to RoundedImageView, so a plain ImageView under
      // this id fails with ClassCastException rather than with the missing-view error.
      RoundedImageView headerIv = rootView.findViewById(id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      // Requires the layout's top view to be a ConstraintLayout, otherwise the cast throws.
      return new ItemHomeSelectUserBinding((ConstraintLayout) rootView, headerIv, userNameTv);
    }
    // Reached only after a break; id names header_iv or user_name_tv, whichever was checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
