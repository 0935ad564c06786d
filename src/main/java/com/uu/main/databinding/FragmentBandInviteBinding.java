/*
 * Holds typed references to the views of the fragment_band_invite layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and bind fails fast when a required child is
 * absent, so every public field is non-null once an instance exists.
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
import com.uu.main.widget.BandInviteView;

public final class FragmentBandInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final BandInviteView shareView;

  @NonNull
  public final TextView tvTip;

  private FragmentBandInviteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView cancelTv,
      @NonNull BandInviteView shareView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancelTv = cancelTv;
    this.shareView = shareView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBandInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBandInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is always left to the explicit addView below; attachToParent true with a null
    // parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_band_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBandInviteBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so a break lets the code after this block name the first
    // child not found, checked in the order cancel_tv, shareView, tvTip.
    missingId: {
      // bottomLayout is the root itself, cast rather than searched for, so it and rootView are one
      // object and it can never be reported missing; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout bottomLayout = (LinearLayout) rootView;

      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.shareView;
      BandInviteView shareView = rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new FragmentBandInviteBinding((LinearLayout) rootView, bottomLayout, cancelTv,
          shareView, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
