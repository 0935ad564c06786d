/*
 * Binds the fragment_more_setting layout, a LinearLayout root with a CommonTitle and three
 * SettingLineView rows held as dragBox, feedBack and sysSetting. inflate creates the tree,
 * optionally adds it to a parent and passes it to bind. bind resolves the four ids in order and
 * constructs the instance only when all of them exist, so the fields need no null checks
 * afterwards.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.CommonTitle;
import com.uu.main.widget.SettingLineView;

public final class FragmentMoreSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final SettingLineView dragBox;

  @NonNull
  public final SettingLineView feedBack;

  @NonNull
  public final SettingLineView sysSetting;

  private FragmentMoreSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull SettingLineView dragBox,
      @NonNull SettingLineView feedBack, @NonNull SettingLineView sysSetting) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.dragBox = dragBox;
    this.feedBack = feedBack;
    this.sysSetting = sysSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind needs to cast and search; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_more_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // findViewById searches the root and its descendants; with four checks in sequence, a layout
    // missing both feed_back and sys_setting reports feed_back, the first in order.
    missingId: {
      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.drag_box;
      SettingLineView dragBox = rootView.findViewById(id);
      if (dragBox == null) {
        break missingId;
      }

      id = R.id.feed_back;
      SettingLineView feedBack = rootView.findViewById(id);
      if (feedBack == null) {
        break missingId;
      }

      id = R.id.sys_setting;
      SettingLineView sysSetting = rootView.findViewById(id);
      if (sysSetting == null) {
        break missingId;
      }

      // The cast to LinearLayout matches the return type of getRoot; a layout with a different
      // root type throws here.
      return new FragmentMoreSettingBinding((LinearLayout) rootView, commonTitle, dragBox, feedBack,
          sysSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
