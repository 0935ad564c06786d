/*
 * Exposes the views of fragment_publish_video_content as final fields: a VideoFrameView, a nested
 * ConstraintLayout, a loading indicator, a header and a TextureView. inflate builds the tree and
 * passes its root to bind. bind resolves each child by id, in the order the fields are declared,
 * and throws NullPointerException with the resource name of the first one it cannot find.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;
import com.uu.main.widget.VideoFrameView;

public final class FragmentPublishVideoContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoFrameView frame;

  /**
   * A ConstraintLayout resolved by id, unlike rootView, which is the view handed to bind and
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutFrame;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final HeaderActionView publishHeader;

  @NonNull
  public final TextureView textureView;

  /**
   * Private, so instances come only from bind, after all five views have been found.
   */
  private FragmentPublishVideoContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoFrameView frame, @NonNull ConstraintLayout layoutFrame,
      @NonNull LoadingView loadingView, @NonNull HeaderActionView publishHeader,
      @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.frame = frame;
    this.layoutFrame = layoutFrame;
    this.loadingView = loadingView;
    this.publishHeader = publishHeader;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishVideoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated layout root, which is what bind
    // expects, even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_publish_video_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishVideoContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block stands in for a flag: any null lookup jumps past the constructor call to
    // the code below, which turns the remembered id into a readable name.
    missingId: {
      id = R.id.frame;
      VideoFrameView frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.layoutFrame;
      ConstraintLayout layoutFrame = rootView.findViewById(id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.publishHeader;
      HeaderActionView publishHeader = rootView.findViewById(id);
      if (publishHeader == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      return new FragmentPublishVideoContentBinding((ConstraintLayout) rootView, frame, layoutFrame,
          loadingView, publishHeader, textureView);
    }
    // getResourceName converts the numeric id into its package:type/name form, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
