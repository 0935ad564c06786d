/*
 * Binds the layout_band_style layout, a LinearLayout root holding two TextViews, to an object that
 * keeps direct references to them. inflate creates the view tree and passes its root to bind,
 * which finds both children by ID and fails with a NullPointerException naming the first missing
 * one.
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

public final class LayoutBandStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bandStyTv;

  @NonNull
  public final TextView musicStyleTv;

  private LayoutBandStyleBinding(@NonNull LinearLayout rootView, @NonNull TextView bandStyTv,
      @NonNull TextView musicStyleTv) {
    this.rootView = rootView;
    this.bandStyTv = bandStyTv;
    this.musicStyleTv = musicStyleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBandStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBandStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; the root joins it through addView and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_band_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBandStyleBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up so the error below can name it.
    int id;
    missingId: {
      id = R.id.band_sty_tv;
      TextView bandStyTv = rootView.findViewById(id);
      if (bandStyTv == null) {
        break missingId;
      }

      id = R.id.musicStyleTv;
      TextView musicStyleTv = rootView.findViewById(id);
      if (musicStyleTv == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, or it throws
      // ClassCastException.
      return new LayoutBandStyleBinding((LinearLayout) rootView, bandStyTv, musicStyleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
