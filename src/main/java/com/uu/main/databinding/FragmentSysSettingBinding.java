/*
 * Collects the views of the fragment_sys_setting layout into one holder of final fields; the
 * layout is a LinearLayout holding a CommonTitle, four SettingLineView rows and a TextView. The
 * inflate overloads inflate the layout and delegate to bind, which can also bind a root inflated
 * elsewhere. bind checks the six IDs one after another and stops at the first that is absent, so
 * the holder is built only when all six resolve.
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
import com.uu.main.widget.CommonTitle;
import com.uu.main.widget.SettingLineView;

public final class FragmentSysSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingLineView aboutUs;

  @NonNull
  public final SettingLineView blackNum;

  @NonNull
  public final SettingLineView clearPhone;

  @NonNull
  public final TextView logOut;

  @NonNull
  public final SettingLineView rateLike;

  @NonNull
  public final CommonTitle sysSettings;

  private FragmentSysSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingLineView aboutUs, @NonNull SettingLineView blackNum,
      @NonNull SettingLineView clearPhone, @NonNull TextView logOut,
      @NonNull SettingLineView rateLike, @NonNull CommonTitle sysSettings) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.blackNum = blackNum;
    this.clearPhone = clearPhone;
    this.logOut = logOut;
    this.rateLike = rateLike;
    this.sysSettings = sysSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSysSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSysSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate returns the inflated LinearLayout itself rather than parent. The
    // manual addView then attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_sys_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSysSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every findViewById, so after a break it holds exactly the failing
    // ID; with clear_phone absent, for instance, the two earlier lookups succeed and the exception
    // names clear_phone.
    missingId: {
      id = R.id.about_us;
      SettingLineView aboutUs = rootView.findViewById(id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.black_num;
      SettingLineView blackNum = rootView.findViewById(id);
      if (blackNum == null) {
        break missingId;
      }

      id = R.id.clear_phone;
      SettingLineView clearPhone = rootView.findViewById(id);
      if (clearPhone == null) {
        break missingId;
      }

      id = R.id.log_out;
      TextView logOut = rootView.findViewById(id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.rate_like;
      SettingLineView rateLike = rootView.findViewById(id);
      if (rateLike == null) {
        break missingId;
      }

      id = R.id.sys_settings;
      CommonTitle sysSettings = rootView.findViewById(id);
      if (sysSettings == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups pass, so a root of another type
      // still throws, but as a ClassCastException.
      return new FragmentSysSettingBinding((LinearLayout) rootView, aboutUs, blackNum, clearPhone,
          logOut, rateLike, sysSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
