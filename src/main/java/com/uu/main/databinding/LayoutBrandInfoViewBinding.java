/*
 * Binds the layout_brand_info_view layout, a RelativeLayout root containing the app's own
 * HorizontalView and HorizontalRV widgets, a LinearLayout and two TextViews. inflate creates the
 * tree and delegates to bind, which resolves each child by ID in turn and stops at the first
 * missing one with a NullPointerException that carries the ID's resource name. Holding the found
 * views in final fields lets callers reuse them without further searches.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.HorizontalRV;
import com.uu.main.widget.HorizontalView;

public final class LayoutBrandInfoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalView bankInfoCl;

  @NonNull
  public final LinearLayout createLl;

  @NonNull
  public final TextView moreBandTv;

  @NonNull
  public final TextView myBankTv;

  @NonNull
  public final HorizontalRV recyclerView;

  private LayoutBrandInfoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalView bankInfoCl, @NonNull LinearLayout createLl,
      @NonNull TextView moreBandTv, @NonNull TextView myBankTv, @NonNull HorizontalRV recyclerView) {
    this.rootView = rootView;
    this.bankInfoCl = bankInfoCl;
    this.createLl = createLl;
    this.moreBandTv = moreBandTv;
    this.myBankTv = myBankTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrandInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrandInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_brand_info_view, parent, false);
    // Attaching is done here rather than by the inflater; parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrandInfoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bank_info_cl;
      // findViewById is generic, so the cast to HorizontalView happens on assignment; a view with
      // this ID of another class throws ClassCastException instead of taking the missing-ID path.
      HorizontalView bankInfoCl = rootView.findViewById(id);
      if (bankInfoCl == null) {
        break missingId;
      }

      id = R.id.create_ll;
      LinearLayout createLl = rootView.findViewById(id);
      if (createLl == null) {
        break missingId;
      }

      id = R.id.moreBandTv;
      TextView moreBandTv = rootView.findViewById(id);
      if (moreBandTv == null) {
        break missingId;
      }

      id = R.id.my_bank_tv;
      TextView myBankTv = rootView.findViewById(id);
      if (myBankTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      HorizontalRV recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutBrandInfoViewBinding((RelativeLayout) rootView, bankInfoCl, createLl,
          moreBandTv, myBankTv, recyclerView);
    }
    // id still holds the ID that failed, e.g. recyclerView when the other four were found, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
