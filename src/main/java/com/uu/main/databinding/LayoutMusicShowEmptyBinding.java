/*
 * Binds the layout_music_show_empty layout, a LinearLayout with a duration TextView, a SeekBar and
 * a progress TextView, to typed fields. The inflate overloads inflate the layout, optionally
 * attach it, then delegate to bind, which resolves every child once. The progress TextView uses
 * the same progress_tv id as the non-empty music layout. Each lookup is scoped to the given root,
 * so the two ids do not clash.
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

public final class LayoutMusicShowEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyDurationTv;

  @NonNull
  public final SeekBar musicEmptySeek;

  @NonNull
  public final TextView progressTv;

  private LayoutMusicShowEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyDurationTv, @NonNull SeekBar musicEmptySeek,
      @NonNull TextView progressTv) {
    this.rootView = rootView;
    this.emptyDurationTv = emptyDurationTv;
    this.musicEmptySeek = musicEmptySeek;
    this.progressTv = progressTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicShowEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicShowEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent while attachment is deferred to addView. Because of this,
    // attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.layout_music_show_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicShowEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and leave at the first null result. That break skips the
    // constructor and falls through to the throw below.
    missingId: {
      id = R.id.empty_duration_tv;
      TextView emptyDurationTv = rootView.findViewById(id);
      if (emptyDurationTv == null) {
        break missingId;
      }

      id = R.id.music_empty_seek;
      SeekBar musicEmptySeek = rootView.findViewById(id);
      if (musicEmptySeek == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = rootView.findViewById(id);
      if (progressTv == null) {
        break missingId;
      }

      return new LayoutMusicShowEmptyBinding((LinearLayout) rootView, emptyDurationTv,
          musicEmptySeek, progressTv);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry.
    // The message therefore names the missing view, for example the music_empty_seek entry,
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
