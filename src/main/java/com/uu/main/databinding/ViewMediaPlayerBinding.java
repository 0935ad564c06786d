/*
 * Binds the media player layout, whose only referenced view is a TextureView. inflate adds the
 * layout into the required parent and binds against that parent, so getRoot returns the parent.
 * bind on its own can wrap any view that contains the textureView id.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

import java.util.Objects;

public final class ViewMediaPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextureView textureView;

  private ViewMediaPlayerBinding(@NonNull View rootView, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before inflating, since the parent is both the attach
    // target and the lookup root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_media_player, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMediaPlayerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.textureView;
      // findViewById searches the whole subtree under the root, so the TextureView may sit at any
      // depth.
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      return new ViewMediaPlayerBinding(rootView, textureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
