/*
 * Holds the two name text views and the spread view of the item_music_pre_style layout under its
 * LinearLayout root. Callers either inflate the layout through inflate, which delegates to bind,
 * or pass an already inflated root straight to bind.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemMusicPreStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView parentNameTv;

  @NonNull
  public final TextView sonNameTv;

  @NonNull
  public final View spreadIv;

  private ItemMusicPreStyleBinding(@NonNull LinearLayout rootView, @NonNull TextView parentNameTv,
      @NonNull TextView sonNameTv, @NonNull View spreadIv) {
    this.rootView = rootView;
    this.parentNameTv = parentNameTv;
    this.sonNameTv = sonNameTv;
    this.spreadIv = spreadIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicPreStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicPreStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_music_pre_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicPreStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its ID in id. So when, say, parent_name_tv and son_name_tv are
      // found but spread_iv is not, the break leaves R.id.spread_iv in id for the message.
      id = R.id.parent_name_tv;
      TextView parentNameTv = rootView.findViewById(id);
      if (parentNameTv == null) {
        break missingId;
      }

      id = R.id.son_name_tv;
      TextView sonNameTv = rootView.findViewById(id);
      if (sonNameTv == null) {
        break missingId;
      }

      id = R.id.spread_iv;
      View spreadIv = rootView.findViewById(id);
      if (spreadIv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemMusicPreStyleBinding((LinearLayout) rootView, parentNameTv, sonNameTv,
          spreadIv);
    }
    // getResourceName turns the numeric ID back into its package:type/entry resource name, so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
