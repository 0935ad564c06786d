/*
 * Binds the fragment_music_list layout, exposing its LoadingView, RecyclerView and
 * HeaderActionView as typed fields over a ConstraintLayout root. The inflate overloads create the
 * tree and pass it to bind, which resolves the three ids in the order loadingView, musicRecycler,
 * publishHeader and throws on the first one that is absent.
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
import com.uu.main.widget.HeaderActionView;

public final class FragmentMusicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView musicRecycler;

  @NonNull
  public final HeaderActionView publishHeader;

  /**
   * Reached only from bind, so every field is set once and stays non-null.
   */
  private FragmentMusicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView musicRecycler,
      @NonNull HeaderActionView publishHeader) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.musicRecycler = musicRecycler;
    this.publishHeader = publishHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, giving a detached root with no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root instead of parent; attachToParent true
    // requires a non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id set to the lookup that failed; a missing musicRecycler,
    // for example, skips the publishHeader check and is the view reported.
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.musicRecycler;
      RecyclerView musicRecycler = rootView.findViewById(id);
      if (musicRecycler == null) {
        break missingId;
      }

      id = R.id.publishHeader;
      HeaderActionView publishHeader = rootView.findViewById(id);
      if (publishHeader == null) {
        break missingId;
      }

      return new FragmentMusicListBinding((ConstraintLayout) rootView, loadingView, musicRecycler,
          publishHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
