/*
 * Binds the view_video_controller layout's play button, seek bar, two text views and a plain view
 * to typed fields for a video controller. inflate produces the root without attaching it, adds it
 * only when attachToParent is true, and passes it to bind. bind checks btnPlay, seekBar,
 * tvCurrentPos, tvDuration and viewPlay in that order. It builds the holder only when all five are
 * found and otherwise throws with the name of the first missing id. The root must be a
 * ConstraintLayout.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

/**
 * All fields are final and set once in the private constructor, so a holder always refers to the
 * tree it was bound from.
 */
public final class ViewVideoControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed FrameLayout, so the view with this id must be a FrameLayout or subclass or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final FrameLayout btnPlay;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvCurrentPos;

  @NonNull
  public final TextView tvDuration;

  /**
   * Kept as plain View, so any widget type satisfies the lookup.
   */
  @NonNull
  public final View viewPlay;

  private ViewVideoControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnPlay, @NonNull SeekBar seekBar, @NonNull TextView tvCurrentPos,
      @NonNull TextView tvDuration, @NonNull View viewPlay) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.seekBar = seekBar;
    this.tvCurrentPos = tvCurrentPos;
    this.tvDuration = tvDuration;
    this.viewPlay = viewPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards with addView so that the value passed to bind is the controller
    // root rather than the parent.
    View root = inflater.inflate(R.layout.view_video_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoControllerBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // The labeled block ends either in the return inside it or, after a break, in the throw, where
    // id names the failed view; a missing tvDuration leaves id equal to R.id.tvDuration.
    missingId: {
      id = R.id.btnPlay;
      FrameLayout btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // Lookups are in order, so seekBar is only searched for after btnPlay was found.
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

      // Casting the root here throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ViewVideoControllerBinding((ConstraintLayout) rootView, btnPlay, seekBar,
          tvCurrentPos, tvDuration, viewPlay);
    }
    // Only reached on a failed lookup; the resource name is in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
