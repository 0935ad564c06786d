/*
 * Wraps the brand name input layout, a ConstraintLayout with a CommonTitle bar, an EditText and a
 * TextView, as typed fields. The inflate methods inflate the layout and pass the root to bind,
 * which can also wrap a view inflated elsewhere. All three children are found before the instance
 * is built, so no field is null.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.CommonTitle;

public final class FragmentMyBrandNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final EditText etBrandName;

  @NonNull
  public final TextView tip;

  private FragmentMyBrandNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull EditText etBrandName, @NonNull TextView tip) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.etBrandName = etBrandName;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBrandNameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a root with no container layout params that stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBrandNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done below when asked, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_my_brand_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBrandNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups go title, input, tip, so with several views absent only the first is named.
      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      // Any view with this id must be an EditText, or the assignment fails with a
      // ClassCastException.
      id = R.id.etBrandName;
      EditText etBrandName = rootView.findViewById(id);
      if (etBrandName == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes the cast throw a ClassCastException.
      return new FragmentMyBrandNameBinding((ConstraintLayout) rootView, commonTitle, etBrandName,
          tip);
    }
    // The failed id's resource name, such as the package:id/tip form, is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
