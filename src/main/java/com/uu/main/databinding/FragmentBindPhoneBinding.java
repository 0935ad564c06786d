/*
 * Gives typed, final access to the fifteen child views of the fragment_bind_phone layout and to
 * its ConstraintLayout root. inflate inflates the layout and delegates to bind, while bind can
 * also wrap a tree inflated elsewhere. bind looks up each id in a fixed order, keeps every view it
 * finds in a local, and builds the instance only after the last lookup succeeds. Any missing id
 * ends the search and throws a NullPointerException that names that id. The instance keeps only
 * the view references given to its constructor.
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

/**
 * Each public field is final and set once by the constructor, so it refers to the same view for
 * the life of the instance.
 */
public final class FragmentBindPhoneBinding implements ViewBinding {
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

  @NonNull
  public final TextView phoneIcon;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Private; bind is the only caller, and it passes fifteen views that were each found non-null,
   * in the same order as the fields.
   */
  private FragmentBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconBackButton back, @NonNull Button btnValidation, @NonNull CheckBox checkInput,
      @NonNull EditText etPhone, @NonNull RelativeLayout layoutAgree, @NonNull TextView phoneIcon,
      @NonNull RelativeLayout searchLayout, @NonNull TextView tv, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvCode, @NonNull TextView tvContent,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTitle,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.back = back;
    this.btnValidation = btnValidation;
    this.checkInput = checkInput;
    this.etPhone = etPhone;
    this.layoutAgree = layoutAgree;
    this.phoneIcon = phoneIcon;
    this.searchLayout = searchLayout;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCode = tvCode;
    this.tvContent = tvContent;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root, which bind needs; with a
    // parent given, the root still gets that parent's layout params.
    View root = inflater.inflate(R.layout.fragment_bind_phone, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException
      // and no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in the same order as the constructor's parameters; if, for instance, tv1 is
    // absent, the first eight lookups succeed, id holds R.id.tv1 at the break, and the remaining
    // six are never tried.
    missingId: {
      id = R.id.back;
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

      id = R.id.phoneIcon;
      TextView phoneIcon = rootView.findViewById(id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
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

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new FragmentBindPhoneBinding((ConstraintLayout) rootView, back, btnValidation, checkInput,
          etPhone, layoutAgree, phoneIcon, searchLayout, tv, tv1, tv2, tvCode, tvContent,
          tvPrivacyPolicy, tvTitle, tvUserAgreement);
    }
    // getResourceName maps the numeric id in id to its full resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
