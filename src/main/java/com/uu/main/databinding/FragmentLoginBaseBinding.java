/*
 * Binds the views of the fragment_login_base layout to typed final fields, so callers reach them
 * without their own findViewById calls. Both inflate overloads end in bind, which can also be
 * given an already inflated root. bind looks up all seventeen child views by id in a fixed order.
 * It then either builds the object through the private constructor or throws on the first id it
 * cannot find, so an instance never holds a null field.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;

public final class FragmentLoginBaseBinding implements ViewBinding {
  /**
   * The top view passed to bind, exposed only through getRoot. It is not the public root field
   * unless the top view itself carries the root id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final Button btnValidation;

  @NonNull
  public final CheckBox checkInput;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final RelativeLayout layoutAgree;

  @NonNull
  public final LoadingView loginLoadingView;

  @NonNull
  public final TextView phoneIcon;

  /**
   * Found by the R.id.root id, which findViewById also matches against the top view itself;
   * getRoot returns rootView, not this field.
   */
  @NonNull
  public final ConstraintLayout root;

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
   * Only bind calls this, after every lookup has returned non-null, so each final field is set
   * once with a real view.
   */
  private FragmentLoginBaseBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull Button btnValidation, @NonNull CheckBox checkInput, @NonNull EditText etPhone,
      @NonNull RelativeLayout layoutAgree, @NonNull LoadingView loginLoadingView,
      @NonNull TextView phoneIcon, @NonNull ConstraintLayout root,
      @NonNull RelativeLayout searchLayout, @NonNull TextView tv, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvCode, @NonNull TextView tvContent,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTitle,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnValidation = btnValidation;
    this.checkInput = checkInput;
    this.etPhone = etPhone;
    this.layoutAgree = layoutAgree;
    this.loginLoadingView = loginLoadingView;
    this.phoneIcon = phoneIcon;
    this.root = root;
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
  public static FragmentLoginBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater drops the root's XML layout params and leaves it
    // unattached, so the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, while a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_login_base, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBaseBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails and the block is left, id still names the
    // missing view.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw; finishing
    // all lookups returns from inside it.
    missingId: {
      id = R.id.btnBack;
      // A view that exists under this id but has another type fails the cast with
      // ClassCastException instead of reaching the missing-id path.
      FrameLayout btnBack = (FrameLayout) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnValidation;
      Button btnValidation = (Button) rootView.findViewById(id);
      if (btnValidation == null) {
        break missingId;
      }

      id = R.id.checkInput;
      CheckBox checkInput = (CheckBox) rootView.findViewById(id);
      if (checkInput == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.layoutAgree;
      RelativeLayout layoutAgree = (RelativeLayout) rootView.findViewById(id);
      if (layoutAgree == null) {
        break missingId;
      }

      id = R.id.loginLoadingView;
      LoadingView loginLoadingView = (LoadingView) rootView.findViewById(id);
      if (loginLoadingView == null) {
        break missingId;
      }

      id = R.id.phoneIcon;
      TextView phoneIcon = (TextView) rootView.findViewById(id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = (ConstraintLayout) rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = (RelativeLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = (TextView) rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = (TextView) rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = (TextView) rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass; a top view that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentLoginBaseBinding((ConstraintLayout) rootView, btnBack, btnValidation,
          checkInput, etPhone, layoutAgree, loginLoadingView, phoneIcon, root, searchLayout, tv,
          tv1, tv2, tvCode, tvContent, tvPrivacyPolicy, tvTitle, tvUserAgreement);
    }
    // Example: if btnBack and btnValidation are found but checkInput is not, id holds
    // R.id.checkInput and the two found views are dropped. The message then ends with checkInput's
    // full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
