/*
 * Binds the item_music_next_style layout: inflate builds the tree and hands its root to bind,
 * which finds selectView and totalNameTv by ID and keeps them with the RelativeLayout root.
 * Lookups run in a fixed order, and the first one that returns null ends the search with an
 * exception.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemMusicNextStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View selectView;

  @NonNull
  public final TextView totalNameTv;

  private ItemMusicNextStyleBinding(@NonNull RelativeLayout rootView, @NonNull View selectView,
      @NonNull TextView totalNameTv) {
    this.rootView = rootView;
    this.selectView = selectView;
    this.totalNameTv = totalNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicNextStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicNextStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attaching is done separately, so the returned root is
    // the inflated view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_music_next_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicNextStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // selectView is typed as a plain View, so any widget class with this ID passes the check.
      id = R.id.selectView;
      View selectView = rootView.findViewById(id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.totalNameTv;
      TextView totalNameTv = rootView.findViewById(id);
      if (totalNameTv == null) {
        break missingId;
      }

      return new ItemMusicNextStyleBinding((RelativeLayout) rootView, selectView, totalNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
