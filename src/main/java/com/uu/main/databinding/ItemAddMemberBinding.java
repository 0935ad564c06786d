/*
 * Binds the item_add_member layout: a ConstraintLayout root and its tips_tv TextView. Either
 * inflate overload creates the tree and calls bind. bind returns a holder when tips_tv exists, and
 * otherwise throws a NullPointerException quoting that view's resource name.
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

public final class ItemAddMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tipsTv;

  private ItemAddMemberBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the flag is applied below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_add_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required child, the labeled block has a single exit: a null lookup here jumps
      // straight to the error with id set to tips_tv.
      id = R.id.tips_tv;
      TextView tipsTv = (TextView) rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      return new ItemAddMemberBinding((ConstraintLayout) rootView, tipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
