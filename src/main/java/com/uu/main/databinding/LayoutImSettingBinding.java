/*
 * Gives typed access to the layout_im_setting views: a RelativeLayout root holding the TextView
 * des_tv and the CheckBox setting_cb. The inflate overloads create the tree and pass its root to
 * bind. bind can also be called on a root inflated elsewhere.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class LayoutImSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final CheckBox settingCb;

  private LayoutImSettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView desTv,
      @NonNull CheckBox settingCb) {
    this.rootView = rootView;
    this.desTv = desTv;
    this.settingCb = settingCb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the parent only lends layout parameters. The optional
    // addView attaches it, and bind always gets the layout root.
    View root = inflater.inflate(R.layout.layout_im_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImSettingBinding bind(@NonNull View rootView) {
    int id;
    // des_tv is checked before setting_cb, so if both are absent the exception names des_tv.
    missingId: {
      id = R.id.des_tv;
      TextView desTv = rootView.findViewById(id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.setting_cb;
      CheckBox settingCb = rootView.findViewById(id);
      if (settingCb == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other view type here raises
      // ClassCastException.
      return new LayoutImSettingBinding((RelativeLayout) rootView, desTv, settingCb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
