/*
 * Binds item_view, a RelativeLayout root with one Button, and exposes the root twice: privately as
 * rootView_ for getRoot, and publicly as the rootView field. bind finds the button by id, casts
 * the root for both slots and builds the holder. If the button is missing, it throws with the id's
 * name.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

/**
 * A view Binding class for the layout: item_view.xml
 */
public final class ItemViewBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this field distinct from the public rootView field, which holds
   * the same object.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final Button btn;

  @NonNull
  public final RelativeLayout rootView;

  private ItemViewBinding(@NonNull RelativeLayout rootView_, @NonNull Button btn,
      @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.btn = btn;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      // This is the same object as the cast on the next line; both casts throw ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout rootView0 = (RelativeLayout) rootView;

      return new ItemViewBinding((RelativeLayout) rootView, btn, rootView0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
