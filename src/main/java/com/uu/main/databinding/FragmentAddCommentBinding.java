/*
 * Binds an inflated fragment_add_comment layout: a LinearLayout root with a confirm TextView and
 * an input EditText. bind must find both children before it constructs the holder.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class FragmentAddCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final EditText inputEt;

  private FragmentAddCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmTv,
      @NonNull EditText inputEt) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.inputEt = inputEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the layout root itself for bind to cast. A true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_add_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCommentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      // confirm_tv is checked first, so if both views are missing, the exception names confirm_tv
      // and input_et is never looked up.
      id = R.id.confirm_tv;
      TextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      // Both lookups succeeded here. The cast requires the root to be a LinearLayout, or it throws
      // ClassCastException.
      return new FragmentAddCommentBinding((LinearLayout) rootView, confirmTv, inputEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
