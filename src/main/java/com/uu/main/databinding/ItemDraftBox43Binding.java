/*
 * Wraps the item_draft_box_4_3 layout, whose root is a CardView, and keeps direct references to
 * its four child views so callers avoid repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind resolves each child by ID and creates the instance, and it can
 * also be called on a tree inflated elsewhere. All fields are final and set once in the private
 * constructor, so a binding stays tied to the one tree it was built from.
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

public final class ItemDraftBox43Binding implements ViewBinding {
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

  private ItemDraftBox43Binding(@NonNull CardView rootView, @NonNull ConstraintLayout delete,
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
  public static ItemDraftBox43Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftBox43Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to the inflater only so the root gets layout params from it, and attaching
    // is left false. The root is added by hand when attachToParent is true, and passing true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_draft_box_4_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftBox43Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its lookup, so breaking out on the first null leaves id
    // naming the missing view. For example, a layout without tvDate stops at the third lookup and
    // reports that name.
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

      // The cast throws ClassCastException if the view given to bind is not a CardView.
      return new ItemDraftBox43Binding((CardView) rootView, delete, iv, tvDate, tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
