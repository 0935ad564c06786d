/*
 * Binds the layout_musical layout's single RecyclerView to a field. inflate adds the layout's
 * views into a required parent container and binds that container, so getRoot returns the parent.
 * bind can also be called on any view whose subtree contains music_rv.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

import java.util.Objects;

public final class LayoutMusicalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView musicRv;

  private LayoutMusicalBinding(@NonNull View rootView, @NonNull RecyclerView musicRv) {
    this.rootView = rootView;
    this.musicRv = musicRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The views are attached to parent during this call, so the following bind searches parent's
    // subtree for music_rv.
    inflater.inflate(R.layout.layout_musical, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMusicalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.music_rv;
      RecyclerView musicRv = rootView.findViewById(id);
      if (musicRv == null) {
        break missingId;
      }

      // No cast is applied to rootView, so the root may be any View type.
      return new LayoutMusicalBinding(rootView, musicRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
