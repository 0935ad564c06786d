/*
 * Wraps the network settings layout, a ConstraintLayout with two CheckBoxes, a CommonTitle bar and
 * a plain View, as typed fields. Either inflate method inflates the layout and passes the root to
 * bind, which can also be called on its own. Bind finds all four children before the constructor
 * runs.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.CommonTitle;

public final class FragmentNetSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox autoPlayCb;

  @NonNull
  public final CommonTitle commonTitle;

  /**
   * Typed as a plain View, so the lookup for line accepts any widget class in the layout.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CheckBox netSwitchCb;

  private FragmentNetSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox autoPlayCb, @NonNull CommonTitle commonTitle, @NonNull View line,
      @NonNull CheckBox netSwitchCb) {
    this.rootView = rootView;
    this.autoPlayCb = autoPlayCb;
    this.commonTitle = commonTitle;
    this.line = line;
    this.netSwitchCb = netSwitchCb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used to build layout params for the root; the add below runs only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_net_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups follow field order auto_play_cb, common_title, line, net_switch_cb; the first
      // missing one is named.
      id = R.id.auto_play_cb;
      CheckBox autoPlayCb = rootView.findViewById(id);
      if (autoPlayCb == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      // No cast is involved for a plain View, so this check only fails when the id is absent.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.net_switch_cb;
      CheckBox netSwitchCb = rootView.findViewById(id);
      if (netSwitchCb == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws a ClassCastException for any other
      // type.
      return new FragmentNetSettingBinding((ConstraintLayout) rootView, autoPlayCb, commonTitle,
          line, netSwitchCb);
    }
    // The resource name of the id left in id, the first one not found, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
