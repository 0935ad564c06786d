/*
 * Binds the fragment_band_detail_more layout, whose root is a LinearLayout, to three text views:
 * cancelTv, exitTv and tvReport. inflate builds the tree and passes its root to bind, which finds
 * each text view and only then constructs the holder. Callers reach the root through getRoot and
 * the children through the final fields.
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

public final class FragmentBandDetailMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView exitTv;

  @NonNull
  public final TextView tvReport;

  private FragmentBandDetailMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView exitTv, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.exitTv = exitTv;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBandDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBandDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root. If attachToParent is true, a non-null
    // parent is required for addView.
    View root = inflater.inflate(R.layout.fragment_band_detail_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBandDetailMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      // The order cancel_tv, exit_tv, tvReport fixes which id is reported when more than one is
      // absent.
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.exit_tv;
      TextView exitTv = rootView.findViewById(id);
      if (exitTv == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      // Here the root is cast to LinearLayout, not ConstraintLayout; a layout with a different top
      // element throws ClassCastException.
      return new FragmentBandDetailMoreBinding((LinearLayout) rootView, cancelTv, exitTv,
          tvReport);
    }
    // If only tvReport is absent, both earlier lookups succeed and the message names tvReport.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
