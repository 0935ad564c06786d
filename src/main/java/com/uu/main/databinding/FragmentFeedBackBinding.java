/*
 * Keeps references to the title bar and text input of the fragment_feed_back layout, whose root is
 * a LinearLayout. inflate builds the view tree and hands the root to bind, which looks up
 * common_title and then feed_back_et, and fails on the first one it does not find.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.CommonTitle;

public final class FragmentFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final EditText feedBackEt;

  private FragmentFeedBackBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull EditText feedBackEt) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.feedBackEt = feedBackEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the layout root rather than parent; if
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBackBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its ID kept for the error message.
    int id;
    missingId: {
      // Checked first, so if common_title is absent the message names it and feed_back_et is never
      // searched.
      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.feed_back_et;
      EditText feedBackEt = rootView.findViewById(id);
      if (feedBackEt == null) {
        break missingId;
      }

      // Built only when both views exist; rootView must be a LinearLayout, or this cast throws a
      // ClassCastException.
      return new FragmentFeedBackBinding((LinearLayout) rootView, commonTitle, feedBackEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
