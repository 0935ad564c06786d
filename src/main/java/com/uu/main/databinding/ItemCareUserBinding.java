/*
 * Binds the item_care_user layout: a TextView named btnCare, a header ImageView and a name
 * TextView under a ConstraintLayout root. Inflating creates the tree and passes it to bind. Bind
 * looks up the three children in order and returns them with the root in one immutable holder. It
 * throws on the first one that is absent.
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

public final class ItemCareUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so only TextView methods are available through this field whatever the
   * layout styles it as.
   */
  @NonNull
  public final TextView btnCare;

  @NonNull
  public final ImageView ivCareHeader;

  @NonNull
  public final TextView tvCareName;

  private ItemCareUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCare,
      @NonNull ImageView ivCareHeader, @NonNull TextView tvCareName) {
    this.rootView = rootView;
    this.btnCare = btnCare;
    this.ivCareHeader = ivCareHeader;
    this.tvCareName = tvCareName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCareUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root while applying the parent's layout
    // parameters. Attaching is done below and throws if parent is null.
    View root = inflater.inflate(R.layout.item_care_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCareUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run btnCare, ivCareHeader, tvCareName, so with several IDs absent the exception
      // names only the earliest in this order.
      id = R.id.btnCare;
      TextView btnCare = rootView.findViewById(id);
      if (btnCare == null) {
        break missingId;
      }

      id = R.id.ivCareHeader;
      // The result is cast to ImageView, so a view of another class under this ID throws
      // ClassCastException instead of being reported as missing.
      ImageView ivCareHeader = rootView.findViewById(id);
      if (ivCareHeader == null) {
        break missingId;
      }

      id = R.id.tvCareName;
      TextView tvCareName = rootView.findViewById(id);
      if (tvCareName == null) {
        break missingId;
      }

      return new ItemCareUserBinding((ConstraintLayout) rootView, btnCare, ivCareHeader, tvCareName);
    }
    // getResourceName gives the "package:id/name" form for the message. If the ID had no resource
    // entry, it would throw NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
