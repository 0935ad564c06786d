/*
 * Binds the layout_my_band_title layout, a RelativeLayout with a back area, a back icon, a
 * right-hand TextView and a title TextView, to typed fields. The inflate overloads inflate the
 * layout, optionally attach it to a parent, and delegate to bind. bind resolves each of the four
 * children once. The right_tv and title_tv ids also appear in the music title layout, but each
 * lookup only searches the subtree of the root it is given.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class LayoutMyBandTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final TextView titleTv;

  private LayoutMyBandTitleBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout backFl,
      @NonNull ImageView backIv, @NonNull TextView rightTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.backIv = backIv;
    this.rightTv = rightTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyBandTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyBandTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps parent-derived layout params
    // while letting the caller decide on attachment. A null parent is only allowed when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.layout_my_band_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyBandTitleBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order: back_fl, back_iv, right_tv, title_tv. The first one not found
    // ends the block, and its id is what the exception reports.
    missingId: {
      id = R.id.back_fl;
      FrameLayout backFl = rootView.findViewById(id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException after all
      // four lookups have already succeeded.
      return new LayoutMyBandTitleBinding((RelativeLayout) rootView, backFl, backIv, rightTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
