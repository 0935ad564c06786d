/*
 * Binds the item_music_select layout, exposing an image, three text views and a check view under a
 * ConstraintLayout root. inflate creates the tree and passes the root to bind. bind looks up all
 * five children by ID in a set order and builds the instance only when every lookup succeeds;
 * otherwise it throws naming the first ID that was not found.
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

public final class ItemMusicSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final View viewCheck;

  private ItemMusicSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tvDate, @NonNull TextView tvMusic, @NonNull TextView tvSize,
      @NonNull View viewCheck) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvDate = tvDate;
    this.tvMusic = tvMusic;
    this.tvSize = tvSize;
    this.viewCheck = viewCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false keeps the parent's layout params for the root yet
    // returns the root itself. attachToParent true therefore needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item_music_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so a child nested at any depth
      // satisfies the check.
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMusic;
      TextView tvMusic = rootView.findViewById(id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      // viewCheck is only required to be a View, so its widget class is not checked.
      id = R.id.viewCheck;
      View viewCheck = rootView.findViewById(id);
      if (viewCheck == null) {
        break missingId;
      }

      return new ItemMusicSelectBinding((ConstraintLayout) rootView, iv, tvDate, tvMusic, tvSize,
          viewCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
