/*
 * Inflates or wraps the item_activity layout, whose root is a CardView, and exposes one ImageView
 * and four TextViews found beneath it by id. Either inflate overload leads into bind, which checks
 * the five children in field order. It returns a holder only when every one is present, and
 * otherwise throws a NullPointerException with the missing view's resource name.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemActivityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivActivity;

  @NonNull
  public final TextView tvActivityData;

  @NonNull
  public final TextView tvActivityLocal;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvActivityTag;

  private ItemActivityBinding(@NonNull CardView rootView, @NonNull ImageView ivActivity,
      @NonNull TextView tvActivityData, @NonNull TextView tvActivityLocal,
      @NonNull TextView tvActivityName, @NonNull TextView tvActivityTag) {
    this.rootView = rootView;
    this.ivActivity = ivActivity;
    this.tvActivityData = tvActivityData;
    this.tvActivityLocal = tvActivityLocal;
    this.tvActivityName = tvActivityName;
    this.tvActivityTag = tvActivityTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so that, on a break, it names the child that came back
    // null. With ivActivity and tvActivityData present but tvActivityLocal absent, the exception
    // reports tvActivityLocal.
    missingId: {
      id = R.id.ivActivity;
      ImageView ivActivity = (ImageView) rootView.findViewById(id);
      if (ivActivity == null) {
        break missingId;
      }

      id = R.id.tvActivityData;
      TextView tvActivityData = (TextView) rootView.findViewById(id);
      if (tvActivityData == null) {
        break missingId;
      }

      id = R.id.tvActivityLocal;
      TextView tvActivityLocal = (TextView) rootView.findViewById(id);
      if (tvActivityLocal == null) {
        break missingId;
      }

      id = R.id.tvActivityName;
      TextView tvActivityName = (TextView) rootView.findViewById(id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tvActivityTag;
      TextView tvActivityTag = (TextView) rootView.findViewById(id);
      if (tvActivityTag == null) {
        break missingId;
      }

      // The root cast to CardView matches getRoot's return type. Binding a view whose root is
      // another type throws ClassCastException here.
      return new ItemActivityBinding((CardView) rootView, ivActivity, tvActivityData,
          tvActivityLocal, tvActivityName, tvActivityTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
