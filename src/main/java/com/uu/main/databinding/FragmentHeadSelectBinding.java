/*
 * Provides typed fields for the three TextViews of the fragment_head_select layout (album, cancel
 * and take-photo), with a LinearLayout as the root. inflate creates the tree and passes its root
 * to bind. bind resolves the three IDs in order and builds the instance only when all are found.
 * On the first missing ID it throws, naming that ID's resource.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class FragmentHeadSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView takePhotoTv;

  private FragmentHeadSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView albumTv,
      @NonNull TextView cancelTv, @NonNull TextView takePhotoTv) {
    this.rootView = rootView;
    this.albumTv = albumTv;
    this.cancelTv = cancelTv;
    this.takePhotoTv = takePhotoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeadSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; a requested attach is done by addView
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_head_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeadSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup that returns null breaks here with id still holding the failed ID; for example,
    // a missing cancel_tv leaves id equal to R.id.cancel_tv.
    missingId: {
      id = R.id.album_tv;
      TextView albumTv = rootView.findViewById(id);
      if (albumTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.take_photo_tv;
      TextView takePhotoTv = rootView.findViewById(id);
      if (takePhotoTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new FragmentHeadSelectBinding((LinearLayout) rootView, albumTv, cancelTv, takePhotoTv);
    }
    // getResourceName converts id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
