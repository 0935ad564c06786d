/*
 * Binds the contact_add_activity layout, a LinearLayout holding a title bar and two text inputs,
 * to typed fields. The inflate overloads create the tree and hand its root to bind. bind finds all
 * three children, throwing on the first one missing, and only then builds the object, so every
 * field is non-null.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.uu.main.R;

public final class ContactAddActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout addFriendTitlebar;

  /**
   * A live EditText from the tree; reading its text returns what the user has typed at that
   * moment, not a value captured when bind ran.
   */
  @NonNull
  public final EditText addWording;

  @NonNull
  public final EditText userId;

  private ContactAddActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout addFriendTitlebar, @NonNull EditText addWording,
      @NonNull EditText userId) {
    this.rootView = rootView;
    this.addFriendTitlebar = addFriendTitlebar;
    this.addWording = addWording;
    this.userId = userId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent; the parent
    // only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.contact_add_activity, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactAddActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.add_friend_titlebar;
      TitleBarLayout addFriendTitlebar = rootView.findViewById(id);
      if (addFriendTitlebar == null) {
        break missingId;
      }

      id = R.id.add_wording;
      EditText addWording = rootView.findViewById(id);
      if (addWording == null) {
        break missingId;
      }

      id = R.id.user_id;
      EditText userId = rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      return new ContactAddActivityBinding((LinearLayout) rootView, addFriendTitlebar, addWording,
          userId);
    }
    // If add_wording is missing, id still holds R.id.add_wording here, because the break skipped
    // the user_id step, so the message names add_wording.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
