/*
 * Binds the fragment_scan_code layout to eleven typed view fields plus its ConstraintLayout root.
 * inflate(inflater) delegates to the three-argument inflate with no parent, which inflates the
 * layout and hands the root to bind. bind finds each view by id and builds a holder whose fields
 * never change. rootCl and the value returned by getRoot are the same root view object, because
 * rootCl is taken from the root rather than looked up. Any absent id aborts binding with a
 * NullPointerException naming that id.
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

import com.uu.main.R;
import com.uu.main.widget.ShareView;

public final class FragmentScanCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView codeScanIv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView joinTimeTv;

  @NonNull
  public final TextView nickNameTv;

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

  private FragmentScanCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView cancelTv,
      @NonNull ImageView codeScanIv, @NonNull ImageView headIv, @NonNull TextView joinTimeTv,
      @NonNull TextView nickNameTv, @NonNull ConstraintLayout rootCl, @NonNull TextView saveTv,
      @NonNull ShareView shareView, @NonNull ConstraintLayout topCl, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancelTv = cancelTv;
    this.codeScanIv = codeScanIv;
    this.headIv = headIv;
    this.joinTimeTv = joinTimeTv;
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
  public static FragmentScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false takes layout params from the parent without adding the
    // view. The explicit addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanCodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Views are checked in the order bottomLayout, cancel_tv, code_scan_iv, head_iv, join_time_tv,
    // nick_name_tv, save_tv, shareView, top_cl, tvTip. For example, if both head_iv and tvTip are
    // absent, id still holds head_iv when the break fires, so only head_iv is named.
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
      ImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.join_time_tv;
      TextView joinTimeTv = rootView.findViewById(id);
      if (joinTimeTv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      // rootCl is the root itself rather than a lookup, so there is no null check. The cast throws
      // ClassCastException here if the root is not a ConstraintLayout, before save_tv and the
      // later ids are checked.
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

      // The root is cast again for the rootView field. Since the earlier cast succeeded, this one
      // cannot fail, and rootView and rootCl hold the same object.
      return new FragmentScanCodeBinding((ConstraintLayout) rootView, bottomLayout, cancelTv,
          codeScanIv, headIv, joinTimeTv, nickNameTv, rootCl, saveTv, shareView, topCl, tvTip);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
