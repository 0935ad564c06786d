/*
 * Binds the fragment_modify_user_name layout, a LinearLayout root that holds a CommonTitle and an
 * EditText. inflate builds the tree and hands it to bind, which requires both ids to resolve
 * before it constructs the binding.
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

import com.uu.main.R;
import com.uu.main.widget.CommonTitle;

public final class FragmentModifyUserNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitle commentTitle;

  @NonNull
  public final EditText nameEt;

  /**
   * Only bind calls this, and only after both lookups succeed, so neither field is ever null.
   */
  private FragmentModifyUserNameBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitle commentTitle, @NonNull EditText nameEt) {
    this.rootView = rootView;
    this.commentTitle = commentTitle;
    this.nameEt = nameEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so that its layout params shape the root;
    // attachment, if requested, happens next through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_modify_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyUserNameBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // Two lookups guard the return: if comment_title is missing, the break comes before name_et is
    // ever searched.
    missingId: {
      id = R.id.comment_title;
      CommonTitle commentTitle = rootView.findViewById(id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEt = rootView.findViewById(id);
      if (nameEt == null) {
        break missingId;
      }

      return new FragmentModifyUserNameBinding((LinearLayout) rootView, commentTitle, nameEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
