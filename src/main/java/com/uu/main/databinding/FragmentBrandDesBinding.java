/*
 * Holds typed references to the views of the fragment_brand_des layout: an EditText, a
 * HeaderActionView and two TextViews under a ConstraintLayout root. Either inflate overload builds
 * the layout and hands its root to bind. bind looks each view up by id and constructs the holder
 * only when all four are found. When any lookup comes back null, bind throws instead, so a
 * returned holder never carries a null field.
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

public final class FragmentBrandDesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etBrandDes;

  @NonNull
  public final HeaderActionView headerView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvLength;

  private FragmentBrandDesBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etBrandDes,
      @NonNull HeaderActionView headerView, @NonNull TextView tip, @NonNull TextView tvLength) {
    this.rootView = rootView;
    this.etBrandDes = etBrandDes;
    this.headerView = headerView;
    this.tip = tip;
    this.tvLength = tvLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the layout's own root rather than
   * parent, which is the view bind needs. Attaching is then done by hand, so parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentBrandDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_brand_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandDesBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, skipping
    // the constructor call.
    missingId: {
      id = R.id.etBrandDes;
      EditText etBrandDes = (EditText) rootView.findViewById(id);
      if (etBrandDes == null) {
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

      id = R.id.tvLength;
      TextView tvLength = (TextView) rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      return new FragmentBrandDesBinding((ConstraintLayout) rootView, etBrandDes, headerView, tip,
          tvLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
