/*
 * Wraps the phone login layout's inflated view tree, keeping its root ConstraintLayout and fifteen
 * child views in final fields so callers can reach them without repeated lookups. Both inflate
 * overloads inflate the layout and pass the tree to bind. bind is the only place an instance is
 * built. It resolves every child by id in a fixed order and throws on the first one it cannot
 * find. getRoot returns the same root that bind cast and stored.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.IconBackButton;
import com.uu.main.widget.ThirdLoginView;

public final class FragmentPhoneLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconBackButton back;

  @NonNull
  public final Button btnValidation;

  @NonNull
  public final CheckBox checkInput;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final RelativeLayout layoutAgree;

  /**
   * Declared as a plain View, so the layout can use any view class for this id and the lookup
   * still succeeds.
   */
  @NonNull
  public final View logo;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final ThirdLoginView thirdLoginView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private FragmentPhoneLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconBackButton back, @NonNull Button btnValidation, @NonNull CheckBox checkInput,
      @NonNull EditText etPhone, @NonNull RelativeLayout layoutAgree, @NonNull View logo,
      @NonNull RelativeLayout searchLayout, @NonNull ThirdLoginView thirdLoginView,
      @NonNull TextView tv, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvCode,
      @NonNull TextView tvContent, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.back = back;
    this.btnValidation = btnValidation;
    this.checkInput = checkInput;
    this.etPhone = etPhone;
    this.layoutAgree = layoutAgree;
    this.logo = logo;
    this.searchLayout = searchLayout;
    this.thirdLoginView = thirdLoginView;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvCode = tvCode;
    this.tvContent = tvContent;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into layout params by a
    // container, and the view comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false, so a non-null parent only supplies layout params for the root;
    // attaching is done by addView below when requested.
    View root = inflater.inflate(R.layout.fragment_phone_login, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree. rootView itself must be a ConstraintLayout, or the cast at
   * the return throws ClassCastException.
   */
  @NonNull
  public static FragmentPhoneLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and falls through to the throw below, so the return
    // is reached only when every view was found.
    missingId: {
      id = R.id.back;
      // findViewById searches rootView and its descendants and casts the result to the declared
      // type. If a view with this id has another class, this throws ClassCastException instead of
      // taking the missing-view path.
      IconBackButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnValidation;
      Button btnValidation = rootView.findViewById(id);
      if (btnValidation == null) {
        break missingId;
      }

      id = R.id.checkInput;
      CheckBox checkInput = rootView.findViewById(id);
      if (checkInput == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.layoutAgree;
      RelativeLayout layoutAgree = rootView.findViewById(id);
      if (layoutAgree == null) {
        break missingId;
      }

      id = R.id.logo;
      View logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.thirdLoginView;
      ThirdLoginView thirdLoginView = rootView.findViewById(id);
      if (thirdLoginView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      return new FragmentPhoneLoginBinding((ConstraintLayout) rootView, back, btnValidation,
          checkInput, etPhone, layoutAgree, logo, searchLayout, thirdLoginView, tv, tv2, tv3,
          tvCode, tvContent, tvPrivacyPolicy, tvUserAgreement);
    }
    // Example: if the layout had no etPhone, the three lookups before it pass and the break leaves
    // id holding the etPhone id. getResourceName then gives a package:type/entry string ending in
    // id/etPhone, and tvCode and the other later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers get either a complete binding or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
