/*
 * Binds layout_header_view, a RelativeLayout root with two image views, one plain ImageView and
 * one RoundedImageView. Both inflate paths create the tree and pass its root to bind, which
 * resolves the two children by id and builds the binding only when both exist; otherwise it throws
 * naming the first absent id.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.uu.main.R;

public final class LayoutHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bandIv;

  @NonNull
  public final RoundedImageView headerIv;

  private LayoutHeaderViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bandIv,
      @NonNull RoundedImageView headerIv) {
    this.rootView = rootView;
    this.bandIv = bandIv;
    this.headerIv = headerIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it size the new root's layout params while the
    // optional add happens separately below.
    View root = inflater.inflate(R.layout.layout_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      // band_iv is checked first, so when both ids are missing the message names band_iv and
      // header_iv is never looked up.
      id = R.id.band_iv;
      ImageView bandIv = rootView.findViewById(id);
      if (bandIv == null) {
        break missingId;
      }

      id = R.id.header_iv;
      // A header_iv view that exists but is not a RoundedImageView fails on the cast in this
      // assignment, not with the missing-view message.
      RoundedImageView headerIv = rootView.findViewById(id);
      if (headerIv == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a RelativeLayout; any other root
      // throws ClassCastException here.
      return new LayoutHeaderViewBinding((RelativeLayout) rootView, bandIv, headerIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
