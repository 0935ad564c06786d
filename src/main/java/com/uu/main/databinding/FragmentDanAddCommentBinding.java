/*
 * Wraps a comment-input layout whose ConstraintLayout root also serves as the inputCL container.
 * bind looks up only three children by ID: the text field, the send frame and the send icon.
 * Because inputCL is taken from the root rather than looked up, it cannot cause a missing-ID
 * failure. inflate and bind follow the same path as the other bindings, throwing a
 * NullPointerException that names the first absent ID.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class FragmentDanAddCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ConstraintLayout inputCL;

  @NonNull
  public final FrameLayout sendFl;

  @NonNull
  public final View sendIv;

  /**
   * inputCL and rootView receive the same object from bind, so changes made through either
   * reference affect the same view.
   */
  private FragmentDanAddCommentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edit,
      @NonNull ConstraintLayout inputCL, @NonNull FrameLayout sendFl, @NonNull View sendIv) {
    this.rootView = rootView;
    this.edit = edit;
    this.inputCL = inputCL;
    this.sendFl = sendFl;
    this.sendIv = sendIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDanAddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDanAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the parent must be non-null because the view is added to it
    // after inflation.
    View root = inflater.inflate(R.layout.fragment_dan_add_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDanAddCommentBinding bind(@NonNull View rootView) {
    // Retains the last ID tried so the exception after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.edit;
      EditText edit = (EditText) rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      // The root view itself is the input container.
      ConstraintLayout inputCL = (ConstraintLayout) rootView;

      id = R.id.send_fl;
      FrameLayout sendFl = (FrameLayout) rootView.findViewById(id);
      if (sendFl == null) {
        break missingId;
      }

      id = R.id.send_iv;
      // sendIv is kept as a plain View with no cast, so any view type under this ID is accepted.
      View sendIv = rootView.findViewById(id);
      if (sendIv == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as inputCL. A root that is not a
      // ConstraintLayout fails both casts.
      return new FragmentDanAddCommentBinding((ConstraintLayout) rootView, edit, inputCL, sendFl,
          sendIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
