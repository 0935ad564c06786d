/*
 * Holds typed references to the nine required children of the layout_upload_view layout and to its
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass its root to bind,
 * which looks the children up by ID in a fixed order and is the only caller of the private
 * constructor. bind can also be used on a view inflated elsewhere. Either way the root must be a
 * ConstraintLayout and every ID must resolve beneath it, or no binding is created.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.uu.main.R;
import com.uu.main.widget.UploadProgress;

public final class LayoutUploadViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout closeFl;

  @NonNull
  public final RoundedImageView coverIv;

  @NonNull
  public final LinearLayout handleLl;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final FrameLayout replyUploadFl;

  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final UploadProgress uploadProgress;

  @NonNull
  public final TextView uploadTipsTv;

  @NonNull
  public final TextView uploadTitleTv;

  private LayoutUploadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout closeFl, @NonNull RoundedImageView coverIv,
      @NonNull LinearLayout handleLl, @NonNull TextView progressTv,
      @NonNull FrameLayout replyUploadFl, @NonNull LinearLayout titleLl,
      @NonNull UploadProgress uploadProgress, @NonNull TextView uploadTipsTv,
      @NonNull TextView uploadTitleTv) {
    this.rootView = rootView;
    this.closeFl = closeFl;
    this.coverIv = coverIv;
    this.handleLl = handleLl;
    this.progressTv = progressTv;
    this.replyUploadFl = replyUploadFl;
    this.titleLl = titleLl;
    this.uploadProgress = uploadProgress;
    this.uploadTipsTv = uploadTipsTv;
    this.uploadTitleTv = uploadTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater returns the inflated root itself rather than
    // the parent, and a given parent only supplies LayoutParams. Attaching is done by hand below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_upload_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the view has close_fl but no cover_iv, the block breaks at the second check with
   * id still set to R.id.cover_iv. The exception message then ends with that ID's full resource
   * name, and the remaining seven lookups never run.
   */
  @NonNull
  public static LayoutUploadViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.close_fl;
      FrameLayout closeFl = rootView.findViewById(id);
      if (closeFl == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      RoundedImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.handle_ll;
      LinearLayout handleLl = rootView.findViewById(id);
      if (handleLl == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = rootView.findViewById(id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.reply_upload_fl;
      FrameLayout replyUploadFl = rootView.findViewById(id);
      if (replyUploadFl == null) {
        break missingId;
      }

      id = R.id.title_ll;
      LinearLayout titleLl = rootView.findViewById(id);
      if (titleLl == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      UploadProgress uploadProgress = rootView.findViewById(id);
      if (uploadProgress == null) {
        break missingId;
      }

      id = R.id.upload_tips_tv;
      TextView uploadTipsTv = rootView.findViewById(id);
      if (uploadTipsTv == null) {
        break missingId;
      }

      id = R.id.upload_title_tv;
      TextView uploadTitleTv = rootView.findViewById(id);
      if (uploadTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and that can
      // only happen after all nine views were found.
      return new LayoutUploadViewBinding((ConstraintLayout) rootView, closeFl, coverIv, handleLl,
          progressTv, replyUploadFl, titleLl, uploadProgress, uploadTipsTv, uploadTitleTv);
    }
    // Reached only through a break, so id always holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
