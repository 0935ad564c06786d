/*
 * Gives typed access to the views of the fragment_work_like layout, whose root is a LinearLayout.
 * Both inflate overloads end in bind, which can also wrap an already inflated tree. bind looks up
 * five required child views by id and throws NullPointerException naming the first one it cannot
 * find. On success the object holds the root and those five views as final fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class FragmentWorkLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout closeFl;

  @NonNull
  public final TextView commentNumTv;

  @NonNull
  public final ConstraintLayout commentView;

  @NonNull
  public final FrameLayout recyclerFl;

  @NonNull
  public final RecyclerView userRv;

  /**
   * Private, so bind is the only way to get an instance; the references are stored unchecked
   * because bind has already rejected every null.
   */
  private FragmentWorkLikeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout closeFl,
      @NonNull TextView commentNumTv, @NonNull ConstraintLayout commentView,
      @NonNull FrameLayout recyclerFl, @NonNull RecyclerView userRv) {
    this.rootView = rootView;
    this.closeFl = closeFl;
    this.commentNumTv = commentNumTv;
    this.commentView = commentView;
    this.recyclerFl = recyclerFl;
    this.userRv = userRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so its layout_
    // attributes are ignored until it is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so matching LayoutParams are built; attaching is done by the next
    // step. When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_work_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkLikeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.close_fl;
      FrameLayout closeFl = rootView.findViewById(id);
      if (closeFl == null) {
        break missingId;
      }

      id = R.id.comment_num_tv;
      TextView commentNumTv = rootView.findViewById(id);
      if (commentNumTv == null) {
        break missingId;
      }

      id = R.id.commentView;
      ConstraintLayout commentView = rootView.findViewById(id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.recycler_fl;
      FrameLayout recyclerFl = rootView.findViewById(id);
      if (recyclerFl == null) {
        break missingId;
      }

      id = R.id.userRv;
      RecyclerView userRv = rootView.findViewById(id);
      if (userRv == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, so a non-LinearLayout root throws
      // ClassCastException rather than the missing-view error.
      return new FragmentWorkLikeBinding((LinearLayout) rootView, closeFl, commentNumTv,
          commentView, recyclerFl, userRv);
    }
    // Reached only by a break, so id is the failed lookup. For example, with close_fl present and
    // comment_num_tv absent, the message ends with a name of the form package:id/comment_num_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
