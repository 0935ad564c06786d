/*
 * Binds the photo cover layout, keeping its root ConstraintLayout and three child views, one of
 * them a RecyclerView, in final fields. The inflate overloads build the view tree and hand it to
 * bind. bind looks up the children in order and either builds the binding or throws, naming the
 * first id it did not find.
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

public final class FragmentPhotoCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView photoCoverRecycler;

  @NonNull
  public final HeaderActionView publishHeader;

  private FragmentPhotoCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView photoCoverRecycler,
      @NonNull HeaderActionView publishHeader) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.photoCoverRecycler = photoCoverRecycler;
    this.publishHeader = publishHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false, so parent only shapes the root's layout params; if attachToParent
    // is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_photo_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoCoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Breaking out lands on the throw; the return inside is reached only after all three lookups
    // succeed.
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.photoCoverRecycler;
      RecyclerView photoCoverRecycler = rootView.findViewById(id);
      if (photoCoverRecycler == null) {
        break missingId;
      }

      id = R.id.publishHeader;
      HeaderActionView publishHeader = rootView.findViewById(id);
      if (publishHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; a root of any other
      // class throws ClassCastException here.
      return new FragmentPhotoCoverBinding((ConstraintLayout) rootView, loadingView,
          photoCoverRecycler, publishHeader);
    }
    // Example: if photoCoverRecycler is absent, loadingView resolves and id keeps the
    // photoCoverRecycler id at the break, so the message ends in id/photoCoverRecycler.
    // publishHeader is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
