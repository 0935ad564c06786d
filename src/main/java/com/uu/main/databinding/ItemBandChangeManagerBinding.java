/*
 * Binds the item_band_change_manager row, a ConstraintLayout holding a header image, a name
 * TextView and a check view. inflate creates the tree and bind resolves the three children by id.
 * It returns a holder whose public final fields point at those live views, and callers fill the
 * row through them. memberRoot is not a child but the root itself, so memberRoot and getRoot()
 * always give back the same object.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemBandChangeManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ConstraintLayout memberRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewCheck;

  private ItemBandChangeManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeader, @NonNull ConstraintLayout memberRoot, @NonNull TextView tvName,
      @NonNull View viewCheck) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.memberRoot = memberRoot;
    this.tvName = tvName;
    this.viewCheck = viewCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandChangeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's LayoutParams from, so the
    // layout_ size attributes on the root element are dropped until a parent assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandChangeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_band_change_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandChangeManagerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivHeader;
      ImageView ivHeader = (ImageView) rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      // No lookup is made for memberRoot, because the root itself fills it, so this step can never
      // break to the error path. The cast still throws ClassCastException if the inflated root is
      // not a ConstraintLayout.
      ConstraintLayout memberRoot = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewCheck;
      View viewCheck = rootView.findViewById(id);
      if (viewCheck == null) {
        break missingId;
      }

      return new ItemBandChangeManagerBinding((ConstraintLayout) rootView, ivHeader, memberRoot,
          tvName, viewCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
