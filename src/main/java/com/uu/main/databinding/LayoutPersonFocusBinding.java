/*
 * Binds layout_person_focus, exposing one TextView, three LinearLayouts and three ImageViews under
 * a RelativeLayout root. The inflate overloads build the tree and pass it to bind. bind resolves
 * the seven ids in a fixed order, then either returns a binding holding all of them or throws
 * naming the first id it could not find. Instances do not change after construction.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class LayoutPersonFocusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deleteBlackTv;

  @NonNull
  public final LinearLayout focusNoLl;

  @NonNull
  public final ImageView focusYesIv;

  /**
   * Matches the id focus_yse_ll exactly as written; the lookup in bind uses that spelling, not
   * focus_yes.
   */
  @NonNull
  public final LinearLayout focusYseLl;

  @NonNull
  public final LinearLayout imLl;

  @NonNull
  public final ImageView noFocusIv;

  @NonNull
  public final ImageView noImIv;

  /**
   * Private, so construction happens only from bind once every lookup has succeeded.
   */
  private LayoutPersonFocusBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deleteBlackTv, @NonNull LinearLayout focusNoLl,
      @NonNull ImageView focusYesIv, @NonNull LinearLayout focusYseLl, @NonNull LinearLayout imLl,
      @NonNull ImageView noFocusIv, @NonNull ImageView noImIv) {
    this.rootView = rootView;
    this.deleteBlackTv = deleteBlackTv;
    this.focusNoLl = focusNoLl;
    this.focusYesIv = focusYesIv;
    this.focusYseLl = focusYseLl;
    this.imLl = imLl;
    this.noFocusIv = noFocusIv;
    this.noImIv = noImIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_person_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because it is cast when the binding is built.
   */
  @NonNull
  public static LayoutPersonFocusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If only im_ll is absent, the first four lookups succeed and control leaves the block with id
    // equal to R.id.im_ll, so no_focus_iv and no_im_iv are never checked.
    missingId: {
      id = R.id.delete_black_tv;
      TextView deleteBlackTv = rootView.findViewById(id);
      if (deleteBlackTv == null) {
        break missingId;
      }

      id = R.id.focus_no_ll;
      LinearLayout focusNoLl = rootView.findViewById(id);
      if (focusNoLl == null) {
        break missingId;
      }

      id = R.id.focus_yes_iv;
      ImageView focusYesIv = rootView.findViewById(id);
      if (focusYesIv == null) {
        break missingId;
      }

      id = R.id.focus_yse_ll;
      LinearLayout focusYseLl = rootView.findViewById(id);
      if (focusYseLl == null) {
        break missingId;
      }

      id = R.id.im_ll;
      LinearLayout imLl = rootView.findViewById(id);
      if (imLl == null) {
        break missingId;
      }

      id = R.id.no_focus_iv;
      ImageView noFocusIv = rootView.findViewById(id);
      if (noFocusIv == null) {
        break missingId;
      }

      id = R.id.no_im_iv;
      ImageView noImIv = rootView.findViewById(id);
      if (noImIv == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new LayoutPersonFocusBinding((RelativeLayout) rootView, deleteBlackTv, focusNoLl,
          focusYesIv, focusYseLl, imLl, noFocusIv, noImIv);
    }
    // The numeric id is converted to its resource name so the message identifies which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
