/*
 * Wraps the inflated layout_home_header_view tree so callers get its RelativeLayout root and the
 * RoundedImageView with id header_iv as typed fields. Both inflate overloads end in bind, which
 * looks the image view up once and throws if it is absent.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.uu.main.R;

public final class LayoutHomeHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView headerIv;

  private LayoutHomeHeaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView headerIv) {
    this.rootView = rootView;
    this.headerIv = headerIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the new root. Attaching happens
    // separately through addView, so root is always the inflated layout itself and never the
    // parent.
    View root = inflater.inflate(R.layout.layout_home_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_iv;
      RoundedImageView headerIv = rootView.findViewById(id);
      if (headerIv == null) {
        break missingId;
      }

      return new LayoutHomeHeaderViewBinding((RelativeLayout) rootView, headerIv);
    }
    // This line is reached only by the break. id still holds the lookup that failed, and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
