/*
 * Wraps the view_xplayer layout, whose one required view is an ExoPlayer StyledPlayerView. inflate
 * attaches the layout under a given parent and binds against that parent. bind either returns a
 * binding holding the player view it found or throws a NullPointerException naming the missing id.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.uu.main.R;

import java.util.Objects;

/**
 * A view binding for the <code>view_xplayer.xml</code> layout file.
 */
public final class ViewXplayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final StyledPlayerView styledPlayerView;

  private ViewXplayerBinding(@NonNull View rootView, @NonNull StyledPlayerView styledPlayerView) {
    this.rootView = rootView;
    this.styledPlayerView = styledPlayerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXplayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches to parent, so the player view can be found beneath parent when bind runs.
    inflater.inflate(R.layout.view_xplayer, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewXplayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    // If the lookup fails, control jumps past this block with id still set, so the thrown message
    // names that id.
    missingId: {
      id = R.id.styledPlayerView;
      StyledPlayerView styledPlayerView = rootView.findViewById(id);
      if (styledPlayerView == null) {
        break missingId;
      }

      // Built only after the lookup succeeded, which keeps styledPlayerView non-null.
      return new ViewXplayerBinding(rootView, styledPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
