/*
 * Wraps the views of the item_test layout so callers reach its image and text views through typed
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind, which finds each child by id, checks that it is present and then constructs the immutable
 * holder. bind can also be called directly on a view tree inflated elsewhere. getRoot returns the
 * outermost RelativeLayout, which is the view a caller adds to a window or list.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

/**
 * A view Binding class for the layout: item_test.xml
 */
public final class ItemTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView textTv;

  private ItemTestBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageIv,
      @NonNull TextView textTv) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters; attaching
    // happens separately through addView below.
    View root = inflater.inflate(R.layout.item_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.imageIv;
      ImageView imageIv = rootView.findViewById(id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = rootView.findViewById(id);
      if (textTv == null) {
        break missingId;
      }

      return new ItemTestBinding((RelativeLayout) rootView, imageIv, textTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
