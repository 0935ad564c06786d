/*
 * Holds typed references to the root ConstraintLayout of the download test layout, one Button and
 * four TextViews inside it. The inflate methods inflate the layout without attaching it and then
 * call bind. bind finds each view by id and constructs the binding only once all five are present,
 * so the public fields are never null on a returned instance.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ActivityDownloadTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final TextView tvDP;

  @NonNull
  public final TextView tvDP1;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvDownload1;

  private ActivityDownloadTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDownload, @NonNull TextView tvDP, @NonNull TextView tvDP1,
      @NonNull TextView tvDownload, @NonNull TextView tvDownload1) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.tvDP = tvDP;
    this.tvDP1 = tvDP1;
    this.tvDownload = tvDownload;
    this.tvDownload1 = tvDownload1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachment is refused here. The optional
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_download_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadTestBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The lookups go in declaration order and stop at the first null. If tvDP1 and tvDownload are
    // both missing, only tvDP1 is reported.
    missingId: {
      id = R.id.btnDownload;
      Button btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.tvDP;
      TextView tvDP = rootView.findViewById(id);
      if (tvDP == null) {
        break missingId;
      }

      id = R.id.tvDP1;
      TextView tvDP1 = rootView.findViewById(id);
      if (tvDP1 == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvDownload1;
      TextView tvDownload1 = rootView.findViewById(id);
      if (tvDownload1 == null) {
        break missingId;
      }

      // All five views were found; the cast still throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityDownloadTestBinding((ConstraintLayout) rootView, btnDownload, tvDP, tvDP1,
          tvDownload, tvDownload1);
    }
    // getResourceName turns the int id held at the break into a readable package:id/entry name. It
    // throws Resources.NotFoundException for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
