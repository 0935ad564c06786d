/*
 * Binds the nine views of the profile_layout layout under a LinearLayout root. Five of them are
 * LineControllerView rows (about_im and the four modify_ rows); the rest are a logout Button, the
 * self_account TextView, the self_icon ImageView and the self_info_title_bar TitleBarLayout.
 * inflate creates the tree, attaches it only when asked, and passes the root to bind. bind
 * resolves each ID in a fixed order and passes the views to the private constructor, or throws,
 * naming the first ID that is absent.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.component.LineControllerView;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.uu.main.R;

public final class ProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the four modify_ fields share the LineControllerView type. Swapping their IDs
   * would still compile and bind without error; only the ID tells them apart.
   */
  @NonNull
  public final LineControllerView aboutIm;

  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final LineControllerView modifyAllowType;

  @NonNull
  public final LineControllerView modifyNickName;

  @NonNull
  public final LineControllerView modifySignature;

  @NonNull
  public final LineControllerView modifyUserIcon;

  @NonNull
  public final TextView selfAccount;

  @NonNull
  public final ImageView selfIcon;

  @NonNull
  public final TitleBarLayout selfInfoTitleBar;

  /**
   * Stores each argument in its matching field with no checks; bind is its only caller, and bind
   * has already rejected any null view.
   */
  private ProfileLayoutBinding(@NonNull LinearLayout rootView, @NonNull LineControllerView aboutIm,
      @NonNull Button logoutBtn, @NonNull LineControllerView modifyAllowType,
      @NonNull LineControllerView modifyNickName, @NonNull LineControllerView modifySignature,
      @NonNull LineControllerView modifyUserIcon, @NonNull TextView selfAccount,
      @NonNull ImageView selfIcon, @NonNull TitleBarLayout selfInfoTitleBar) {
    this.rootView = rootView;
    this.aboutIm = aboutIm;
    this.logoutBtn = logoutBtn;
    this.modifyAllowType = modifyAllowType;
    this.modifyNickName = modifyNickName;
    this.modifySignature = modifySignature;
    this.modifyUserIcon = modifyUserIcon;
    this.selfAccount = selfAccount;
    this.selfIcon = selfIcon;
    this.selfInfoTitleBar = selfInfoTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root comes back detached, and its layout
    // attributes get no parent to produce layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root; attaching, when
    // requested, is done by addView below.
    View root = inflater.inflate(R.layout.profile_layout, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in alphabetical order of the IDs, from about_im to self_info_title_bar. If both
    // logout_btn and self_icon were absent, only logout_btn would be reported, because the block
    // is left at the first failure.
    missingId: {
      id = R.id.about_im;
      LineControllerView aboutIm = rootView.findViewById(id);
      if (aboutIm == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      Button logoutBtn = rootView.findViewById(id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.modify_allow_type;
      LineControllerView modifyAllowType = rootView.findViewById(id);
      if (modifyAllowType == null) {
        break missingId;
      }

      id = R.id.modify_nick_name;
      LineControllerView modifyNickName = rootView.findViewById(id);
      if (modifyNickName == null) {
        break missingId;
      }

      id = R.id.modify_signature;
      LineControllerView modifySignature = rootView.findViewById(id);
      if (modifySignature == null) {
        break missingId;
      }

      id = R.id.modify_user_icon;
      LineControllerView modifyUserIcon = rootView.findViewById(id);
      if (modifyUserIcon == null) {
        break missingId;
      }

      id = R.id.self_account;
      TextView selfAccount = rootView.findViewById(id);
      if (selfAccount == null) {
        break missingId;
      }

      id = R.id.self_icon;
      ImageView selfIcon = rootView.findViewById(id);
      if (selfIcon == null) {
        break missingId;
      }

      id = R.id.self_info_title_bar;
      TitleBarLayout selfInfoTitleBar = rootView.findViewById(id);
      if (selfInfoTitleBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws a ClassCastException if
      // rootView is not a LinearLayout.
      return new ProfileLayoutBinding((LinearLayout) rootView, aboutIm, logoutBtn, modifyAllowType,
          modifyNickName, modifySignature, modifyUserIcon, selfAccount, selfIcon,
          selfInfoTitleBar);
    }
    // id still holds the value set just before the failed lookup, so getResourceName names that
    // view; a message ending in id/self_icon means every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
