/*
 * Wraps the layout_my_empty_music_tool layout, exposing just its LinearLayout root through
 * getRoot. The inflate overloads inflate the layout and optionally attach it to a parent before
 * passing it to bind. bind validates and casts the root without searching for children.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class LayoutMyEmptyMusicToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutMyEmptyMusicToolBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyEmptyMusicToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyEmptyMusicToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params, then attached below
    // on request. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_my_empty_music_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyEmptyMusicToolBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming rootView. No id-based error message
    // exists here because no child is looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Binding any view other than a LinearLayout throws ClassCastException at this cast.
    return new LayoutMyEmptyMusicToolBinding((LinearLayout) rootView);
  }
}
