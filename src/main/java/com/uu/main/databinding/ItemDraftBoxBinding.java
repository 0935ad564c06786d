/*
 * Holds typed references to the views of the item_draft_box layout, a CardView containing delete,
 * iv, tvDate and tvDes. Both inflate overloads create the tree and delegate to bind, which looks
 * up every child by ID and fails fast if any is absent. The binding exposes the root through
 * getRoot, and its fields never change after construction.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemDraftBoxBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout delete;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDes;

  private ItemDraftBoxBinding(@NonNull CardView rootView, @NonNull ConstraintLayout delete,
      @NonNull ImageView iv, @NonNull TextView tvDate, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.delete = delete;
    this.iv = iv;
    this.tvDate = tvDate;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; parent only supplies layout params here.
    // The explicit addView below does the attaching, and it needs a non-null parent when the flag
    // is true.
    View root = inflater.inflate(R.layout.item_draft_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and each one records its ID first, so the exception after the
    // block names the first absent view. If both iv and tvDes were missing, only iv would be
    // reported.
    missingId: {
      id = R.id.delete;
      ConstraintLayout delete = (ConstraintLayout) rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = (ImageView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = (TextView) rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a CardView fails here
      // with ClassCastException.
      return new ItemDraftBoxBinding((CardView) rootView, delete, iv, tvDate, tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
