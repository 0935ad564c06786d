/*
 * Binds the view_third_login layout: a root ConstraintLayout, a title TextView and four views kept
 * as plain View. inflate creates the tree detached, adds it to a parent if asked, and passes it to
 * bind. bind looks up phoneLogin, qq, title, wb and wx in that order. It stops at the first id not
 * found and throws with that id's resource name.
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

/**
 * The constructor is private, so only bind creates instances, and then only after all five lookups
 * succeed.
 */
public final class ViewThirdLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * phoneLogin, qq, wb and wx are plain View, so bind accepts any widget type for those ids.
   */
  @NonNull
  public final View phoneLogin;

  @NonNull
  public final View qq;

  @NonNull
  public final TextView title;

  @NonNull
  public final View wb;

  @NonNull
  public final View wx;

  private ViewThirdLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View phoneLogin,
      @NonNull View qq, @NonNull TextView title, @NonNull View wb, @NonNull View wx) {
    this.rootView = rootView;
    this.phoneLogin = phoneLogin;
    this.qq = qq;
    this.title = title;
    this.wb = wb;
    this.wx = wx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the root itself, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.view_third_login, parent, false);
    // A true flag with a null parent makes addView fail, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThirdLoginBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // Each break carries the current id to the throw below; for example, a missing wb leaves id
    // equal to R.id.wb after phoneLogin, qq and title were found.
    missingId: {
      id = R.id.phoneLogin;
      View phoneLogin = rootView.findViewById(id);
      if (phoneLogin == null) {
        break missingId;
      }

      id = R.id.qq;
      View qq = rootView.findViewById(id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.title;
      // title is the only lookup typed as TextView; a non-TextView with this id causes a
      // ClassCastException here.
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wb;
      View wb = rootView.findViewById(id);
      if (wb == null) {
        break missingId;
      }

      id = R.id.wx;
      View wx = rootView.findViewById(id);
      if (wx == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ViewThirdLoginBinding((ConstraintLayout) rootView, phoneLogin, qq, title, wb, wx);
    }
    // getResourceName turns the failed id into package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
