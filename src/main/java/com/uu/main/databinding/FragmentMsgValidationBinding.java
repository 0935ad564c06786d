/*
 * Binds the fragment_msg_validation layout, a ConstraintLayout with eleven named children: an
 * IconBackButton, a Button, an EditText, a plain View and seven TextViews. inflate produces the
 * tree and defers to bind, which resolves all eleven ids one after another and only then calls the
 * private constructor. Every public field is therefore final and non-null for the life of the
 * binding, and getRoot returns the same root that bind was given.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.IconBackButton;

public final class FragmentMsgValidationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconBackButton back;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView et;

  /**
   * etValidationCode is the only EditText among the fields; et, declared above it, is typed as a
   * plain TextView.
   */
  @NonNull
  public final EditText etValidationCode;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final View view;

  /**
   * Takes views that have already been checked for null, in the same order that bind looks them
   * up.
   */
  private FragmentMsgValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconBackButton back, @NonNull Button btnNext, @NonNull TextView et,
      @NonNull EditText etValidationCode, @NonNull TextView tv, @NonNull TextView tv1,
      @NonNull TextView tv3, @NonNull TextView tvEdit, @NonNull TextView tvPhone,
      @NonNull TextView tvRetry, @NonNull View view) {
    this.rootView = rootView;
    this.back = back;
    this.btnNext = btnNext;
    this.et = et;
    this.etValidationCode = etValidationCode;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.tvEdit = tvEdit;
    this.tvPhone = tvPhone;
    this.tvRetry = tvRetry;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attach set to false returns the layout's own root, not parent, so bind always
    // receives the ConstraintLayout it casts; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_msg_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgValidationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // Each of the eleven lookups sets id before it searches, so when one returns null and breaks
    // out, id names exactly that view, and the ids after it are never checked.
    missingId: {
      id = R.id.back;
      IconBackButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et;
      TextView et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.etValidationCode;
      EditText etValidationCode = rootView.findViewById(id);
      if (etValidationCode == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentMsgValidationBinding((ConstraintLayout) rootView, back, btnNext, et,
          etValidationCode, tv, tv1, tv3, tvEdit, tvPhone, tvRetry, view);
    }
    // The resource name, not the raw integer, goes into the message, so the missing view can be
    // located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
