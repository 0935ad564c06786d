/*
 * Gives typed access to the image-publish content layout, whose root is a NestedScrollView.
 * inflate builds the view tree and passes its root to bind. bind checks five children by ID, one
 * after another: a divider, the text input, the header, the publish list and the image
 * RecyclerView. All five must be present before the private constructor is called. Callers then
 * use the fields directly and return getRoot from the fragment.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;
import com.uu.main.widget.PublishEditText;
import com.uu.main.widget.PublishListView;

public final class FragmentImagePublishContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final PublishEditText etContent;

  @NonNull
  public final HeaderActionView headerView;

  @NonNull
  public final PublishListView publishView;

  @NonNull
  public final RecyclerView recyclerImage;

  private FragmentImagePublishContentBinding(@NonNull NestedScrollView rootView,
      @NonNull View divider1, @NonNull PublishEditText etContent,
      @NonNull HeaderActionView headerView, @NonNull PublishListView publishView,
      @NonNull RecyclerView recyclerImage) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.etContent = etContent;
    this.headerView = headerView;
    this.publishView = publishView;
    this.recyclerImage = recyclerImage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagePublishContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached, and without a parent the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagePublishContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_image_publish_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePublishContentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Each lookup first stores its ID in id. That way the failing ID is known when the break
      // leaves the block.
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.etContent;
      // findViewById infers its return type from this variable. A view with this ID of another
      // class throws ClassCastException here, not the missing-view exception.
      PublishEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderActionView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.publishView;
      PublishListView publishView = rootView.findViewById(id);
      if (publishView == null) {
        break missingId;
      }

      // Last check. If only recyclerImage is missing, the four earlier lookups succeed and the
      // exception names R.id.recyclerImage.
      id = R.id.recyclerImage;
      RecyclerView recyclerImage = rootView.findViewById(id);
      if (recyclerImage == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentImagePublishContentBinding((NestedScrollView) rootView, divider1,
          etContent, headerView, publishView, recyclerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
