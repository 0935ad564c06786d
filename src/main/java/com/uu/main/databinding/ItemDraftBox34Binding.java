/*
 * Binds the item_draft_box_3_4 layout, whose root is a CardView holding a delete container, an
 * image and two text views. Inflating creates the tree and passes it to bind. Bind looks up the
 * four children in order and returns them with the root in one immutable holder. It throws on the
 * first absent ID.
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

public final class ItemDraftBox34Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as ConstraintLayout, so the layout element under the delete ID must be a
   * ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout delete;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDes;

  private ItemDraftBox34Binding(@NonNull CardView rootView, @NonNull ConstraintLayout delete,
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
  public static ItemDraftBox34Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftBox34Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the CardView root itself rather than the parent, and the parent still sizes
    // its layout parameters. Attaching is done below and fails if parent is null.
    View root = inflater.inflate(R.layout.item_draft_box_3_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftBox34Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run delete, iv, tvDate, tvDes. Each assigns id first, so if iv and tvDes are both
      // absent, the message names iv.
      id = R.id.delete;
      ConstraintLayout delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tvDate;
      // Resolved as a TextView, so whatever fills in the date sees only TextView methods here.
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException if the layout's top element has
      // another type.
      return new ItemDraftBox34Binding((CardView) rootView, delete, iv, tvDate, tvDes);
    }
    // getResourceName gives the "package:id/name" form used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
