/*
 * Binds the multiple seek layout: a ConstraintLayout root holding a btnPlay FrameLayout, a
 * SeekBar, the tvCurrentPos and tvDuration labels, and a plain viewPlay View. Inflation never
 * attaches through the inflater; the three-argument inflate adds the root itself when
 * attachToParent is true and then calls bind. bind resolves the five ids in declaration order and
 * returns only when all of them are found.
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

public final class ViewMultipleSeekBinding implements ViewBinding {
  /**
   * Same view as the root passed to bind, typed as ConstraintLayout so getRoot can return it
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnPlay;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvCurrentPos;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final View viewPlay;

  private ViewMultipleSeekBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewMultipleSeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultipleSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes become real layout parameters even
    // though the root is not attached yet.
    View root = inflater.inflate(R.layout.view_multiple_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultipleSeekBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored in id before its lookup so that, after a break, id still holds the view
      // that was not found. For example, if seekBar is absent, id equals R.id.seekBar and the
      // message names it.
      id = R.id.btnPlay;
      FrameLayout btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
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

      return new ViewMultipleSeekBinding((ConstraintLayout) rootView, btnPlay, seekBar,
          tvCurrentPos, tvDuration, viewPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
