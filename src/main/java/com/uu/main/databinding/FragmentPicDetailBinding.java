/*
 * Binds the picture detail layout to a root ConstraintLayout holding a CommentView and a
 * DetailFocusView. Instances come only from bind, called directly or through either inflate
 * overload. bind throws NullPointerException if either child id is absent.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.CommentView;
import com.uu.main.widget.DetailFocusView;

public final class FragmentPicDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentView commentView;

  @NonNull
  public final DetailFocusView headView;

  private FragmentPicDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentView commentView, @NonNull DetailFocusView headView) {
    this.rootView = rootView;
    this.commentView = commentView;
    this.headView = headView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the optional attach below stays under this method's control;
    // a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_pic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // headView is searched only after commentView is found, so when both are missing the message
    // names commentView.
    missingId: {
      id = R.id.commentView;
      CommentView commentView = rootView.findViewById(id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.headView;
      DetailFocusView headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      // The cast accepts only a root that is a ConstraintLayout or a subclass of it; any other
      // class throws ClassCastException.
      return new FragmentPicDetailBinding((ConstraintLayout) rootView, commentView, headView);
    }
    // Example: with commentView present but headView missing, id still holds the headView id here,
    // so the message ends in id/headView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
