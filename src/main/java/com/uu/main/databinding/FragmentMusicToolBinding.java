/*
 * Wraps the music tool layout, a RelativeLayout with a loading view and a list, as typed fields.
 * Inflating through either inflate method ends in bind, which also accepts a view inflated
 * elsewhere. Bind finds both children before the private constructor runs, so every field is set.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingViews;
import com.uu.main.R;

public final class FragmentMusicToolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingViews loadingViews;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMusicToolBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingViews loadingViews, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingViews = loadingViews;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens below when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_music_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicToolBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // loadingViews is looked up before recyclerView, so with both absent the error names
    // loadingViews.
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

      // The root must be a RelativeLayout, or the cast throws a ClassCastException.
      return new FragmentMusicToolBinding((RelativeLayout) rootView, loadingViews, recyclerView);
    }
    // The id left in id is the one whose lookup failed, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
