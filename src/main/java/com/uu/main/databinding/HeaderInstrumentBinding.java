/*
 * Gives typed access to the views of the header_instrument layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and optionally add it to a parent,
 * then call bind. bind looks up seven required views by id. It throws NullPointerException naming
 * the first one it cannot find; otherwise it returns an object holding them.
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
import com.uu.main.widget.CustomBanner;

public final class HeaderInstrumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomBanner banner;

  @NonNull
  public final ImageView icInstrument;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvModelTip;

  @NonNull
  public final TextView tvRecommendListTip;

  /**
   * Private, so bind is the only way to build one; the arguments have all passed null checks
   * there.
   */
  private HeaderInstrumentBinding(@NonNull ConstraintLayout rootView, @NonNull CustomBanner banner,
      @NonNull ImageView icInstrument, @NonNull TextView tvBrand, @NonNull TextView tvDes,
      @NonNull TextView tvModel, @NonNull TextView tvModelTip,
      @NonNull TextView tvRecommendListTip) {
    this.rootView = rootView;
    this.banner = banner;
    this.icInstrument = icInstrument;
    this.tvBrand = tvBrand;
    this.tvDes = tvDes;
    this.tvModel = tvModel;
    this.tvModelTip = tvModelTip;
    this.tvRecommendListTip = tvRecommendListTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams until the root is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the attach happens below. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.header_instrument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderInstrumentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.banner;
      CustomBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.icInstrument;
      ImageView icInstrument = rootView.findViewById(id);
      if (icInstrument == null) {
        break missingId;
      }

      id = R.id.tvBrand;
      TextView tvBrand = rootView.findViewById(id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvModelTip;
      TextView tvModelTip = rootView.findViewById(id);
      if (tvModelTip == null) {
        break missingId;
      }

      id = R.id.tvRecommendListTip;
      TextView tvRecommendListTip = rootView.findViewById(id);
      if (tvRecommendListTip == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seven lookups succeed. A root of another
      // type throws ClassCastException here.
      return new HeaderInstrumentBinding((ConstraintLayout) rootView, banner, icInstrument, tvBrand,
          tvDes, tvModel, tvModelTip, tvRecommendListTip);
    }
    // Only a break reaches here, so id is the failed lookup. For example, with banner present and
    // icInstrument absent, the message names id/icInstrument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
