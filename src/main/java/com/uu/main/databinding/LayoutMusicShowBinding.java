/*
 * Binds the layout_music_show layout, a LinearLayout root holding two TextViews and a SeekBar, to
 * typed fields. Callers either inflate the layout through an inflate overload or pass an existing
 * view to bind. Both inflate overloads end in bind. bind looks up each child by id once and stores
 * the reference, so later code reads the fields instead of searching the view tree again.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class LayoutMusicShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final SeekBar musicSeek;

  @NonNull
  public final TextView progressTv;

  private LayoutMusicShowBinding(@NonNull LinearLayout rootView, @NonNull TextView durationTv,
      @NonNull SeekBar musicSeek, @NonNull TextView progressTv) {
    this.rootView = rootView;
    this.durationTv = durationTv;
    this.musicSeek = musicSeek;
    this.progressTv = progressTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, and the addView below does the attaching. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_music_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicShowBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id holding the first missing view. For
    // example, if music_seek is absent, the search stops there and progress_tv is never looked up.
    missingId: {
      id = R.id.duration_tv;
      TextView durationTv = rootView.findViewById(id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.music_seek;
      SeekBar musicSeek = rootView.findViewById(id);
      if (musicSeek == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = rootView.findViewById(id);
      if (progressTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new LayoutMusicShowBinding((LinearLayout) rootView, durationTv, musicSeek, progressTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
