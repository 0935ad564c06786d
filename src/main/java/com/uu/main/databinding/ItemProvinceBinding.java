/*
 * Gives typed access to the item_province layout: a RelativeLayout root containing an ImageView
 * more_iv and a TextView province_tv. inflate builds the views and bind resolves both ids. bind
 * returns a binding, or throws a NullPointerException that names whichever id was not found first.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemProvinceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView provinceTv;

  private ItemProvinceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView moreIv,
      @NonNull TextView provinceTv) {
    this.rootView = rootView;
    this.moreIv = moreIv;
    this.provinceTv = provinceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_province, parent, false);
    // When attaching, the root is added to parent with the layout params generated during
    // inflation; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProvinceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.more_iv;
      ImageView moreIv = rootView.findViewById(id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.province_tv;
      TextView provinceTv = rootView.findViewById(id);
      if (provinceTv == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ItemProvinceBinding((RelativeLayout) rootView, moreIv, provinceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
