/*
 * Binds R.layout.activity_to_activity, exposing a HeaderActionView header and a RecyclerView
 * topicRecyclerView under a ConstraintLayout root. inflate always goes through bind. bind looks
 * the two children up in a fixed order and stops at the first one that is missing, turning its ID
 * into the exception text. A returned binding therefore has both fields non-null.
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

import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class ActivityToActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderActionView header;

  @NonNull
  public final RecyclerView topicRecyclerView;

  private ActivityToActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderActionView header, @NonNull RecyclerView topicRecyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.topicRecyclerView = topicRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attachment under this method's control.
    // A true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_to_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.header;
      // findViewById searches the root and its descendants. Its result is cast to HeaderActionView
      // on assignment, so a view of another type at this ID throws ClassCastException.
      HeaderActionView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // id is overwritten before each lookup. If header is found but this view is missing, the
      // exception names topicRecyclerView rather than header.
      id = R.id.topicRecyclerView;
      RecyclerView topicRecyclerView = rootView.findViewById(id);
      if (topicRecyclerView == null) {
        break missingId;
      }

      return new ActivityToActivityBinding((ConstraintLayout) rootView, header, topicRecyclerView);
    }
    // The message is built from whichever ID id holds at the break. With both views missing, only
    // header is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
