/*
 * Binds the fragment_music_publish_content layout, a ConstraintLayout root holding ten views: a
 * divider View, a PublishEditText, a HeaderActionView, three ImageViews, a nested
 * ConstraintLayout, a PublishListView and two TextViews. inflate creates the tree and always hands
 * it to bind, which looks up the ten ids in a fixed order and builds the binding only when every
 * one is found. Because the constructor is private and gated by those checks, each public field is
 * final and non-null, and getRoot returns the outer ConstraintLayout that bind was given.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;
import com.uu.main.widget.PublishEditText;
import com.uu.main.widget.PublishListView;

public final class FragmentMusicPublishContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final PublishEditText etContent;

  @NonNull
  public final HeaderActionView headerView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivMusicBg;

  /**
   * A nested ConstraintLayout distinct from rootView; getRoot returns rootView, not this one.
   */
  @NonNull
  public final ConstraintLayout musicLayout;

  @NonNull
  public final PublishListView publishView;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvSelectCover;

  private FragmentMusicPublishContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider1, @NonNull PublishEditText etContent,
      @NonNull HeaderActionView headerView, @NonNull ImageView ivCover, @NonNull ImageView ivMusic,
      @NonNull ImageView ivMusicBg, @NonNull ConstraintLayout musicLayout,
      @NonNull PublishListView publishView, @NonNull TextView tvMusicName,
      @NonNull TextView tvSelectCover) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.etContent = etContent;
    this.headerView = headerView;
    this.ivCover = ivCover;
    this.ivMusic = ivMusic;
    this.ivMusicBg = ivMusicBg;
    this.musicLayout = musicLayout;
    this.publishView = publishView;
    this.tvMusicName = tvMusicName;
    this.tvSelectCover = tvSelectCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicPublishContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicPublishContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself; when attachToParent
    // is true, the root is added to parent in a separate step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_music_publish_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicPublishContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // The ten lookups run from divider1 to tvSelectCover; if both ivMusic and tvMusicName were
    // missing, the break at ivMusic means only ivMusic is reported.
    missingId: {
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.etContent;
      PublishEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderActionView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivMusic;
      ImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.ivMusicBg;
      ImageView ivMusicBg = rootView.findViewById(id);
      if (ivMusicBg == null) {
        break missingId;
      }

      id = R.id.musicLayout;
      ConstraintLayout musicLayout = rootView.findViewById(id);
      if (musicLayout == null) {
        break missingId;
      }

      id = R.id.publishView;
      PublishListView publishView = rootView.findViewById(id);
      if (publishView == null) {
        break missingId;
      }

      id = R.id.tvMusicName;
      TextView tvMusicName = rootView.findViewById(id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tvSelectCover;
      TextView tvSelectCover = rootView.findViewById(id);
      if (tvSelectCover == null) {
        break missingId;
      }

      // The cast of rootView fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new FragmentMusicPublishContentBinding((ConstraintLayout) rootView, divider1, etContent,
          headerView, ivCover, ivMusic, ivMusicBg, musicLayout, publishView, tvMusicName,
          tvSelectCover);
    }
    // id still holds the failing lookup, and its resource name makes the NullPointerException
    // message identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
