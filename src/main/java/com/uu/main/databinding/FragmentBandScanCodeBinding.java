/*
 * Gives typed, final access to the views of the fragment_band_scan_code layout, so callers need no
 * lookups of their own. A caller uses inflate to build the layout, or bind for a view tree that
 * already exists; inflate always ends in bind. bind checks each required id in a fixed order and
 * builds an instance only when every one is found, otherwise it throws. An instance holds only
 * these view references and never changes them after construction.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.uu.main.R;
import com.uu.main.widget.ShareView;

public final class FragmentBandScanCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView codeScanIv;

  @NonNull
  public final RoundedImageView headIv;

  @NonNull
  public final TextView nickNameTv;

  /**
   * Not looked up by id: bind fills this with the root view itself, so rootCl and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout rootCl;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final ShareView shareView;

  @NonNull
  public final ConstraintLayout topCl;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so the only way to get an instance is through bind, which passes views it has already
   * checked for null.
   */
  private FragmentBandScanCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView cancelTv,
      @NonNull ImageView codeScanIv, @NonNull RoundedImageView headIv,
      @NonNull TextView nickNameTv, @NonNull ConstraintLayout rootCl, @NonNull TextView saveTv,
      @NonNull ShareView shareView, @NonNull ConstraintLayout topCl, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancelTv = cancelTv;
    this.codeScanIv = codeScanIv;
    this.headIv = headIv;
    this.nickNameTv = nickNameTv;
    this.rootCl = rootCl;
    this.saveTv = saveTv;
    this.shareView = shareView;
    this.topCl = topCl;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBandScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBandScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller wants attaching, so that inflate returns the
    // layout's own root and not parent; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_band_scan_code, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent then throws NullPointerException
      // before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBandScanCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if bottomLayout is found but cancel_tv is not, id still holds R.id.cancel_tv at
    // the break and the error below names that view.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.code_scan_iv;
      ImageView codeScanIv = rootView.findViewById(id);
      if (codeScanIv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      RoundedImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout; the
      // constructor call below casts the same view again.
      ConstraintLayout rootCl = (ConstraintLayout) rootView;

      id = R.id.save_tv;
      TextView saveTv = rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.shareView;
      ShareView shareView = rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.top_cl;
      ConstraintLayout topCl = rootView.findViewById(id);
      if (topCl == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new FragmentBandScanCodeBinding((ConstraintLayout) rootView, bottomLayout, cancelTv,
          codeScanIv, headIv, nickNameTv, rootCl, saveTv, shareView, topCl, tvTip);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
