/*
 * Binds the item_focus_unlogin layout, a LinearLayout root with one required ImageView, loginIv.
 * The inflate overloads inflate the layout and pass the root to bind, which resolves loginIv or
 * throws NullPointerException naming the missing ID.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemFocusUnloginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loginIv;

  private ItemFocusUnloginBinding(@NonNull LinearLayout rootView, @NonNull ImageView loginIv) {
    this.rootView = rootView;
    this.loginIv = loginIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusUnloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusUnloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. The explicit addView attaches the
    // root when requested, so passing true with a null parent fails.
    View root = inflater.inflate(R.layout.item_focus_unlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusUnloginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If login_iv is absent, id still holds its ID for the error message below. On success, the
    // root must be a LinearLayout or the cast throws ClassCastException.
    missingId: {
      id = R.id.login_iv;
      ImageView loginIv = (ImageView) rootView.findViewById(id);
      if (loginIv == null) {
        break missingId;
      }

      return new ItemFocusUnloginBinding((LinearLayout) rootView, loginIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
