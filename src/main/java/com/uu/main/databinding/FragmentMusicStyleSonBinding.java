/*
 * Wraps the music-style child layout, a ConstraintLayout holding a list and a CommonTitle bar, as
 * typed fields. The two inflate methods inflate the layout and pass the root to bind; bind can
 * also be called directly on an inflated view. A binding is only created after both children are
 * found.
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

import com.uu.main.R;
import com.uu.main.widget.CommonTitle;

public final class FragmentMusicStyleSonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitle titleView;

  private FragmentMusicStyleSonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CommonTitle titleView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicStyleSonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicStyleSonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater build layout params for the root, while attachment waits
    // for the check below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_music_style_son, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicStyleSonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The list is checked first, so when both views are absent the error names recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id is title_view, not the titleView id used by the parent style layout, so a missing
      // bar is reported under title_view.
      id = R.id.title_view;
      CommonTitle titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException.
      return new FragmentMusicStyleSonBinding((ConstraintLayout) rootView, recyclerView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
