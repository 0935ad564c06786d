/*
 * Binds the views of the player_local layout after it has been inflated straight into a
 * caller-supplied parent, so that parent serves as the binding's root. inflate attaches the layout
 * to parent and then calls bind on parent. bind looks up seven views by ID and passes them to the
 * private constructor; a missing ID ends in an exception naming it.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.player.MediaPlayerView;

public final class PlayerLocalBinding implements ViewBinding {
  /**
   * Typed as a plain View and never cast, because bind accepts any view as the root. After
   * inflate, this is the parent that was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout btnPlay;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references, so those views can be shown or hidden as one.
   */
  @NonNull
  public final Group controllerGroup;

  @NonNull
  public final MediaPlayerView mediaPlayerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvCurrentPos;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final View viewPlay;

  private PlayerLocalBinding(@NonNull View rootView, @NonNull RelativeLayout btnPlay,
      @NonNull Group controllerGroup, @NonNull MediaPlayerView mediaPlayerView,
      @NonNull SeekBar seekBar, @NonNull TextView tvCurrentPos, @NonNull TextView tvDuration,
      @NonNull View viewPlay) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.controllerGroup = controllerGroup;
    this.mediaPlayerView = mediaPlayerView;
    this.seekBar = seekBar;
    this.tvCurrentPos = tvCurrentPos;
    this.tvDuration = tvDuration;
    this.viewPlay = viewPlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLocalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the message "parent", before the
    // inflater runs. This layout offers no overload that inflates without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, and its return value is ignored.
    // bind then searches from parent, so the bound root is parent rather than the inflated view.
    inflater.inflate(R.layout.player_local, parent);
    return bind(parent);
  }

  @NonNull
  public static PlayerLocalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found; the
    // lookup order decides which ID is reported when several are absent.
    missingId: {
      id = R.id.btnPlay;
      RelativeLayout btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.controllerGroup;
      Group controllerGroup = rootView.findViewById(id);
      if (controllerGroup == null) {
        break missingId;
      }

      id = R.id.mediaPlayerView;
      MediaPlayerView mediaPlayerView = rootView.findViewById(id);
      if (mediaPlayerView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvCurrentPos;
      TextView tvCurrentPos = rootView.findViewById(id);
      if (tvCurrentPos == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.viewPlay;
      View viewPlay = rootView.findViewById(id);
      if (viewPlay == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View type is accepted as the root here.
      return new PlayerLocalBinding(rootView, btnPlay, controllerGroup, mediaPlayerView, seekBar,
          tvCurrentPos, tvDuration, viewPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
