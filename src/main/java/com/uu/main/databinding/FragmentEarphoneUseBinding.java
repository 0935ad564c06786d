/*
 * Holds typed references into the fragment_earphone_use layout, whose ConstraintLayout root
 * contains four TextViews and two plain Views. The inflate overloads inflate without attaching,
 * add the root to the parent only when asked, and pass it to bind. bind alone creates instances,
 * and only after all six lookups succeed.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class FragmentEarphoneUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final View ear;

  @NonNull
  public final View line;

  @NonNull
  public final TextView titleTv;

  /**
   * The parameter order here must match the argument order used in bind. Swapping two TextView
   * parameters would still compile but would wire fields to the wrong views.
   */
  private FragmentEarphoneUseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirmTv, @NonNull TextView contentTv, @NonNull View ear,
      @NonNull View line, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.ear = ear;
    this.line = line;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarphoneUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarphoneUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because the branch below calls addView
    // on it.
    View root = inflater.inflate(R.layout.fragment_earphone_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarphoneUseBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // The six lookups run in the order cancel, confirm_tv, content_tv, ear, line, title_tv. The
    // first one that returns null ends the search, so later views are not looked up.
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = (TextView) rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = (TextView) rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.ear;
      View ear = rootView.findViewById(id);
      if (ear == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Only reached when every lookup above returned a view, which is what lets the @NonNull
      // fields hold.
      return new FragmentEarphoneUseBinding((ConstraintLayout) rootView, cancel, confirmTv,
          contentTv, ear, line, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
