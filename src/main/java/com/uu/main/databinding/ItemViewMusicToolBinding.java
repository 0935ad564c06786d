/*
 * Binds item_view_music_tool, a LinearLayout root with an ImageView and a TextView. Either inflate
 * overload passes the new tree to bind, which looks the two children up by id, image first, and
 * throws with the resource name of the first missing one. Otherwise bind returns an immutable
 * holder. bind also works on a tree inflated elsewhere, provided its root is a LinearLayout.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

/**
 * A view Binding class for the layout: item_view_music_tool.xml
 */
public final class ItemViewMusicToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView musicToolIv;

  @NonNull
  public final TextView toolNameTv;

  private ItemViewMusicToolBinding(@NonNull LinearLayout rootView, @NonNull ImageView musicToolIv,
      @NonNull TextView toolNameTv) {
    this.rootView = rootView;
    this.musicToolIv = musicToolIv;
    this.toolNameTv = toolNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMusicToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMusicToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree. The one-argument overload passes a null parent and
    // false, so the root gets no parent layout parameters and is left for the caller to add.
    View root = inflater.inflate(R.layout.item_view_music_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMusicToolBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // If both children are missing, id still holds music_tool_iv when the break fires, so the
    // message names that view.
    missingId: {
      id = R.id.music_tool_iv;
      ImageView musicToolIv = rootView.findViewById(id);
      if (musicToolIv == null) {
        break missingId;
      }

      id = R.id.tool_name_tv;
      TextView toolNameTv = rootView.findViewById(id);
      if (toolNameTv == null) {
        break missingId;
      }

      return new ItemViewMusicToolBinding((LinearLayout) rootView, musicToolIv, toolNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
