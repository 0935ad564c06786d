/*
 * Binds the layout_video_header layout, whose root is a RelativeLayout, to three typed child
 * views. inflate builds the tree detached, optionally adds it to the parent, then calls bind. bind
 * resolves band_iv, focus_view and header_iv in that order and throws on the first one missing.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.uu.main.R;

public final class LayoutVideoHeaderBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to it, and getRoot returns the same narrowed
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bandIv;

  @NonNull
  public final View focusView;

  @NonNull
  public final RoundedImageView headerIv;

  private LayoutVideoHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bandIv,
      @NonNull View focusView, @NonNull RoundedImageView headerIv) {
    this.rootView = rootView;
    this.bandIv = bandIv;
    this.focusView = focusView;
    this.headerIv = headerIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only LayoutParams. Attaching is done by the following addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.band_iv;
      ImageView bandIv = rootView.findViewById(id);
      if (bandIv == null) {
        break missingId;
      }

      id = R.id.focus_view;
      View focusView = rootView.findViewById(id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.header_iv;
      RoundedImageView headerIv = rootView.findViewById(id);
      if (headerIv == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed, which leaves the RelativeLayout cast as the
      // last way bind can fail.
      return new LayoutVideoHeaderBinding((RelativeLayout) rootView, bandIv, focusView, headerIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
