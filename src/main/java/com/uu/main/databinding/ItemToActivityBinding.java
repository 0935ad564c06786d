/*
 * Binds the item_to_activity layout, which has an image view and two text views under a
 * ConstraintLayout root. Both inflate overloads end in bind, which resolves the three children by
 * id in a fixed order and fails on the first one it cannot find. A successful bind yields a holder
 * whose final fields never change afterwards.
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

/**
 * A view Binding class for the layout: item_to_activity.xml
 */
public final class ItemToActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvName;

  private ItemToActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHeader,
      @NonNull TextView tvFans, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvFans = tvFans;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_to_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in the order ivHeader, tvFans, tvName. If both tvFans and tvName are missing,
    // the exception names tvFans, because id still holds that value when the break happens.
    missingId: {
      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemToActivityBinding((ConstraintLayout) rootView, ivHeader, tvFans, tvName);
    }
    // getResourceName turns the numeric id back into a package:type/entry name, such as the one
    // for tvFans, so the message names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
