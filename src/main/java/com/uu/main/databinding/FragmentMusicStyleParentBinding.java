/*
 * Wraps the music-style parent layout, whose root is a ConstraintLayout, and exposes its loading
 * view, list and title view as typed fields. Both inflate methods funnel into bind, which is also
 * the entry point for a view that is already inflated. Bind resolves every child before building
 * the instance, so a binding never exists with a null field.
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

import com.uu.common.widget.LoadingViews;
import com.uu.main.R;
import com.uu.main.widget.MusicStyleTitleView;

public final class FragmentMusicStyleParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingViews loadingViews;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MusicStyleTitleView titleView;

  private FragmentMusicStyleParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingViews loadingViews, @NonNull RecyclerView recyclerView,
      @NonNull MusicStyleTitleView titleView) {
    this.rootView = rootView;
    this.loadingViews = loadingViews;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicStyleParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicStyleParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can turn the root's layout_ attributes into layout
    // params; attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_music_style_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicStyleParentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in field order, so if several views are absent only the first one reached,
    // loadingViews here, is reported.
    missingId: {
      id = R.id.loadingViews;
      LoadingViews loadingViews = rootView.findViewById(id);
      if (loadingViews == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      MusicStyleTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails with a
      // ClassCastException rather than the message below.
      return new FragmentMusicStyleParentBinding((ConstraintLayout) rootView, loadingViews,
          recyclerView, titleView);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a missing title view
    // is reported as titleView rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
