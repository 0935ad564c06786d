/*
 * Binds the fragment_publish_video layout to typed fields for its loading indicator, header, local
 * video player and video-selection list. inflate creates the view tree and forwards its root to
 * bind. bind looks up the four children by id in a fixed order and builds the binding, or throws
 * naming the first id it could not find.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.player.LocalVideoPlayerView;
import com.uu.main.widget.HeaderActionView;

public final class FragmentPublishVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final HeaderActionView publishHeader;

  @NonNull
  public final LocalVideoPlayerView videoPlayer;

  @NonNull
  public final RecyclerView videoSelectRecycler;

  private FragmentPublishVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadingView, @NonNull HeaderActionView publishHeader,
      @NonNull LocalVideoPlayerView videoPlayer, @NonNull RecyclerView videoSelectRecycler) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.publishHeader = publishHeader;
    this.videoPlayer = videoPlayer;
    this.videoSelectRecycler = videoSelectRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters; attaching happens
    // separately, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_publish_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if loadingView and publishHeader resolve but videoPlayer does not, id equals
    // R.id.videoPlayer at the break, and its resource name ends up in the exception message.
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.publishHeader;
      HeaderActionView publishHeader = rootView.findViewById(id);
      if (publishHeader == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      LocalVideoPlayerView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.videoSelectRecycler;
      RecyclerView videoSelectRecycler = rootView.findViewById(id);
      if (videoSelectRecycler == null) {
        break missingId;
      }

      // The cast is reached only after every lookup succeeds; a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentPublishVideoBinding((ConstraintLayout) rootView, loadingView,
          publishHeader, videoPlayer, videoSelectRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
