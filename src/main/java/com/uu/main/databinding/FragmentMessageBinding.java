/*
 * Binds the fragment_message layout, whose top view is a LinearLayout, to final fields for six
 * SettingLineView rows plus a RelativeLayout and two TextViews. inflate creates the view tree and
 * hands its root to bind. bind checks every id in order and throws on the first missing one, so a
 * returned object has all nine views set.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.SettingLineView;

public final class FragmentMessageBinding implements ViewBinding {
  /**
   * The LinearLayout given to bind and returned by getRoot; when inflating without attaching, this
   * is the view a caller adds to its own hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingLineView aboutMeMv;

  @NonNull
  public final SettingLineView commentMv;

  @NonNull
  public final SettingLineView fansMv;

  @NonNull
  public final SettingLineView imMv;

  @NonNull
  public final SettingLineView likeMv;

  @NonNull
  public final RelativeLayout noticeRl;

  @NonNull
  public final TextView noticeTipsTv;

  @NonNull
  public final TextView openNotice;

  @NonNull
  public final SettingLineView sysMv;

  /**
   * Private, so bind is the only way to build an instance and every view is checked before it is
   * stored.
   */
  private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull SettingLineView aboutMeMv,
      @NonNull SettingLineView commentMv, @NonNull SettingLineView fansMv,
      @NonNull SettingLineView imMv, @NonNull SettingLineView likeMv,
      @NonNull RelativeLayout noticeRl, @NonNull TextView noticeTipsTv,
      @NonNull TextView openNotice, @NonNull SettingLineView sysMv) {
    this.rootView = rootView;
    this.aboutMeMv = aboutMeMv;
    this.commentMv = commentMv;
    this.fansMv = fansMv;
    this.imMv = imMv;
    this.likeMv = likeMv;
    this.noticeRl = noticeRl;
    this.noticeTipsTv = noticeTipsTv;
    this.openNotice = openNotice;
    this.sysMv = sysMv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false yields a detached root whose XML layout params are
    // dropped by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root. Attaching, when asked,
    // happens by hand with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource ids such as about_me_mv map to camel-case fields such as aboutMeMv. Each lookup
      // sets id first, so a failed one leaves id on the missing view.
      id = R.id.about_me_mv;
      SettingLineView aboutMeMv = (SettingLineView) rootView.findViewById(id);
      if (aboutMeMv == null) {
        break missingId;
      }

      id = R.id.comment_mv;
      SettingLineView commentMv = (SettingLineView) rootView.findViewById(id);
      if (commentMv == null) {
        break missingId;
      }

      id = R.id.fans_mv;
      SettingLineView fansMv = (SettingLineView) rootView.findViewById(id);
      if (fansMv == null) {
        break missingId;
      }

      id = R.id.im_mv;
      SettingLineView imMv = (SettingLineView) rootView.findViewById(id);
      if (imMv == null) {
        break missingId;
      }

      id = R.id.like_mv;
      SettingLineView likeMv = (SettingLineView) rootView.findViewById(id);
      if (likeMv == null) {
        break missingId;
      }

      id = R.id.notice_rl;
      RelativeLayout noticeRl = (RelativeLayout) rootView.findViewById(id);
      if (noticeRl == null) {
        break missingId;
      }

      id = R.id.notice_tips_tv;
      TextView noticeTipsTv = (TextView) rootView.findViewById(id);
      if (noticeTipsTv == null) {
        break missingId;
      }

      id = R.id.open_notice;
      TextView openNotice = (TextView) rootView.findViewById(id);
      if (openNotice == null) {
        break missingId;
      }

      id = R.id.sys_mv;
      SettingLineView sysMv = (SettingLineView) rootView.findViewById(id);
      if (sysMv == null) {
        break missingId;
      }

      // A top view that is not a LinearLayout throws ClassCastException here, after all nine
      // lookups have passed.
      return new FragmentMessageBinding((LinearLayout) rootView, aboutMeMv, commentMv, fansMv,
          imMv, likeMv, noticeRl, noticeTipsTv, openNotice, sysMv);
    }
    // Example: if only sys_mv is absent, the first eight views are found and discarded, id is
    // R.id.sys_mv, and the NullPointerException message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
