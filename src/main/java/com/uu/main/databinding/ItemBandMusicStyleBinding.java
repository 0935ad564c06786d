/*
 * Binds the item_band_music_style layout, a ConstraintLayout root holding one style text view.
 * inflate builds the tree and passes its root to bind, which finds styleTv by id and throws with
 * that id's name if it is absent.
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

public final class ItemBandMusicStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView styleTv;

  private ItemBandMusicStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView styleTv) {
    this.rootView = rootView;
    this.styleTv = styleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandMusicStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandMusicStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root, not parent, which bind needs. Parent
    // only provides layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_band_music_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandMusicStyleBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.style_tv;
      TextView styleTv = (TextView) rootView.findViewById(id);
      if (styleTv == null) {
        break missingId;
      }

      // Reached only after styleTv was found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemBandMusicStyleBinding((ConstraintLayout) rootView, styleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
