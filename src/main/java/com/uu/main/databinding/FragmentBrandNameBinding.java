/*
 * Holds typed references to the three views of the fragment_brand_name layout, an EditText, a
 * HeaderActionView and a TextView, under a ConstraintLayout root. Both inflate overloads funnel
 * into bind, which must find every view before the holder is constructed.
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
import com.uu.main.widget.HeaderActionView;

public final class FragmentBrandNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etBrandName;

  @NonNull
  public final HeaderActionView headerView;

  @NonNull
  public final TextView tip;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentBrandNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etBrandName, @NonNull HeaderActionView headerView, @NonNull TextView tip) {
    this.rootView = rootView;
    this.etBrandName = etBrandName;
    this.headerView = headerView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_brand_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view tree inflated elsewhere; the lookups search rootView and its descendants by
   * id.
   */
  @NonNull
  public static FragmentBrandNameBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etBrandName;
      EditText etBrandName = (EditText) rootView.findViewById(id);
      if (etBrandName == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderActionView headerView = (HeaderActionView) rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = (TextView) rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      return new FragmentBrandNameBinding((ConstraintLayout) rootView, etBrandName, headerView, tip);
    }
    // For example, if etBrandName and headerView are found but tip is not, id holds the tip id
    // here and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
