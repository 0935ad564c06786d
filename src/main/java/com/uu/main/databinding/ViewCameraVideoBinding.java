/*
 * Binds the view_camera_video layout, whose views are inflated straight into a parent supplied by
 * the caller. inflate attaches the layout's contents to that parent and binds the parent, so
 * getRoot is the parent and not a view created by the layout. bind finds the delete button, cover
 * image and duration label by id or throws naming the first missing one.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

import java.util.Objects;

public final class ViewCameraVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnDeleteVideo;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDuration;

  private ViewCameraVideoBinding(@NonNull View rootView, @NonNull Button btnDeleteVideo,
      @NonNull ImageView ivCover, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.btnDeleteVideo = btnDeleteVideo;
    this.ivCover = ivCover;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Because this attaches to parent, each call adds the contents again; bind then searches all
    // of parent, so a view already there with one of these ids may be the one returned.
    inflater.inflate(R.layout.view_camera_video, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCameraVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btnDeleteVideo;
      Button btnDeleteVideo = rootView.findViewById(id);
      if (btnDeleteVideo == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      return new ViewCameraVideoBinding(rootView, btnDeleteVideo, ivCover, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
