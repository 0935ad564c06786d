/*
 * Binds layout_home_head, a ConstraintLayout root holding an ImageView, a RecyclerFocusView, a
 * HeaderView and a name TextView. Either inflate overload creates the tree and defers to bind,
 * which resolves the four children in a fixed order and returns a binding only once every one was
 * found. The first miss ends the search and raises an exception naming that id, so later ids are
 * not checked.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.HeaderView;
import com.uu.main.widget.RecyclerFocusView;

public final class LayoutHomeHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bandIv;

  @NonNull
  public final RecyclerFocusView focusView;

  @NonNull
  public final HeaderView headIv;

  @NonNull
  public final TextView nameTv;

  private LayoutHomeHeadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bandIv,
      @NonNull RecyclerFocusView focusView, @NonNull HeaderView headIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.bandIv = bandIv;
    this.focusView = focusView;
    this.headIv = headIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only sizes the root's layout params; the add below is optional and
    // fails on a null parent.
    View root = inflater.inflate(R.layout.layout_home_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Example: if head_iv is missing, band_iv and focus_view pass, id is set to R.id.head_iv, the
    // break fires, and name_tv is never looked up, so the message names head_iv alone.
    missingId: {
      id = R.id.band_iv;
      ImageView bandIv = rootView.findViewById(id);
      if (bandIv == null) {
        break missingId;
      }

      id = R.id.focus_view;
      // The assignment casts the found view to RecyclerFocusView, so a view with this id of
      // another type throws ClassCastException rather than the missing-view error; the same holds
      // for head_iv below.
      RecyclerFocusView focusView = rootView.findViewById(id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.head_iv;
      HeaderView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different top element fails here
      // even after all four children were found.
      return new LayoutHomeHeadBinding((ConstraintLayout) rootView, bandIv, focusView, headIv,
          nameTv);
    }
    // The id left by the last failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
