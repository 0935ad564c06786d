/*
 * Exposes the single image of the item_like_list layout, whose top view is a LinearLayout rather
 * than a ConstraintLayout. inflate builds the tree and bind looks up the image and then builds the
 * holder. A missing image raises a NullPointerException that names its id.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemLikeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerIv;

  /**
   * Private, so headerIv is always the non-null view found by bind.
   */
  private ItemLikeListBinding(@NonNull LinearLayout rootView, @NonNull ImageView headerIv) {
    this.rootView = rootView;
    this.headerIv = headerIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching, when requested, happens afterwards
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_like_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // The id is header_iv, so a failure message carries that underscored name.
      id = R.id.header_iv;
      ImageView headerIv = rootView.findViewById(id);
      if (headerIv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout top view and throws ClassCastException otherwise.
      return new ItemLikeListBinding((LinearLayout) rootView, headerIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
