/*
 * Binds the activity_photo_mul layout: a ConstraintLayout root with a LoadingView, a RecyclerView
 * looked up as photoCoverRecycler and a HeaderActionView. Both inflate overloads end in bind,
 * which resolves the three children by id in order and throws a NullPointerException naming the
 * first one it cannot find. The holder only stores the found references and adds no behaviour of
 * its own.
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

public final class ActivityPhotoMulBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView photoCoverRecycler;

  @NonNull
  public final HeaderActionView publishHeader;

  private ActivityPhotoMulBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityPhotoMulBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoMulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_mul, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoMulBinding bind(@NonNull View rootView) {
    int id;
    // If several views in the tree share one of these ids, findViewById returns the first one its
    // depth-first search meets.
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

      return new ActivityPhotoMulBinding((ConstraintLayout) rootView, loadingView,
          photoCoverRecycler, publishHeader);
    }
    // Here id is the id whose lookup returned null, e.g. R.id.photoCoverRecycler when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
