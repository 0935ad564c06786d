/*
 * Binds the activity_pic_full layout: a ConstraintLayout root holding a TextView found as indexTv
 * and a ViewPager2. Either inflate overload builds the tree and calls bind, which finds both
 * children by id, then casts the root and builds the holder. A missing child ends in a
 * NullPointerException naming its id.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.uu.main.R;

public final class ActivityPicFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityPicFullBinding(@NonNull ConstraintLayout rootView, @NonNull TextView indexTv,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indexTv = indexTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment, if asked for, happens through addView on a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_pic_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicFullBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labelled block early skips the return, so the only way past it is the throw
    // below.
    missingId: {
      id = R.id.indexTv;
      TextView indexTv = rootView.findViewById(id);
      if (indexTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPicFullBinding((ConstraintLayout) rootView, indexTv, viewPager);
    }
    // If indexTv is absent the viewPager check is never reached, so only indexTv is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
