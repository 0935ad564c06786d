/*
 * Binds a music detail bar: a LinearLayout root holding a pause image inside a FrameLayout, a
 * LoadingView, a TCPointSeekBar and a text view for the current position. inflate and bind follow
 * the shared pattern of the other bindings, with one difference. layoutBottom is not looked up by
 * id; it is the root itself, so layoutBottom and getRoot() return the same object.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.demo.play.view.TCPointSeekBar;
import com.uu.main.R;
import com.uu.main.widget.LoadingView;

public final class LayoutMusicDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by its own id. bind does not check that it sits inside ivPauseFl.
   */
  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final FrameLayout ivPauseFl;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TCPointSeekBar musicSeekBar;

  @NonNull
  public final TextView tvCurrent;

  private LayoutMusicDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPause,
      @NonNull FrameLayout ivPauseFl, @NonNull LinearLayout layoutBottom,
      @NonNull LoadingView loadingView, @NonNull TCPointSeekBar musicSeekBar,
      @NonNull TextView tvCurrent) {
    this.rootView = rootView;
    this.ivPause = ivPause;
    this.ivPauseFl = ivPauseFl;
    this.layoutBottom = layoutBottom;
    this.loadingView = loadingView;
    this.musicSeekBar = musicSeekBar;
    this.tvCurrent = tvCurrent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the LinearLayout root. Attaching happens only through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_music_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicDetailBinding bind(@NonNull View rootView) {
    // Look up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_pause;
      ImageView ivPause = rootView.findViewById(id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_pause_fl;
      FrameLayout ivPauseFl = rootView.findViewById(id);
      if (ivPauseFl == null) {
        break missingId;
      }

      // The root itself is the bottom layout.
      LinearLayout layoutBottom = (LinearLayout) rootView;

      // The cast above runs before this lookup. A root that is not a LinearLayout therefore throws
      // ClassCastException even if every child exists.
      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.music_seekBar;
      TCPointSeekBar musicSeekBar = rootView.findViewById(id);
      if (musicSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      // The root is cast again here, yielding the same object already held as layoutBottom.
      return new LayoutMusicDetailBinding((LinearLayout) rootView, ivPause, ivPauseFl,
          layoutBottom, loadingView, musicSeekBar, tvCurrent);
    }
    // Only the five id lookups can reach this line; layoutBottom uses no id and never breaks the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
