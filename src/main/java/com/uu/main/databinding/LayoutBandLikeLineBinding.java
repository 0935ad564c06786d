/*
 * Wraps the inflated layout_band_like_line view tree in an object whose final fields point at its
 * views, so callers can reach them without repeated lookups. Callers either use inflate, which
 * inflates the layout and hands the root to bind, or call bind on a root inflated elsewhere. bind
 * looks up each child by resource ID in a fixed order and throws on the first one that is absent,
 * so a constructed binding has every field set.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class LayoutBandLikeLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind uses the root itself for this field instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout fansFocusLl;

  @NonNull
  public final LinearLayout fansLl;

  @NonNull
  public final TextView fansNumTv;

  @NonNull
  public final LinearLayout likeLl;

  @NonNull
  public final TextView likeNumTv;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout workLl;

  @NonNull
  public final TextView workNumTv;

  private LayoutBandLikeLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fansFocusLl, @NonNull LinearLayout fansLl,
      @NonNull TextView fansNumTv, @NonNull LinearLayout likeLl, @NonNull TextView likeNumTv,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayout workLl,
      @NonNull TextView workNumTv) {
    this.rootView = rootView;
    this.fansFocusLl = fansFocusLl;
    this.fansLl = fansLl;
    this.fansNumTv = fansNumTv;
    this.likeLl = likeLl;
    this.likeNumTv = likeNumTv;
    this.line1 = line1;
    this.line2 = line2;
    this.workLl = workLl;
    this.workNumTv = workNumTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBandLikeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBandLikeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while parent still supplies its
    // layout parameters; attaching is done by addView below, and only when asked.
    View root = inflater.inflate(R.layout.layout_band_like_line, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBandLikeLineBinding bind(@NonNull View rootView) {
    // The root must itself be a ConstraintLayout; any other root type fails with
    // ClassCastException here, before any child lookup.
    ConstraintLayout fansFocusLl = (ConstraintLayout)rootView;

    // id keeps the last ID tried, so after a break out of the labeled block it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.fans_ll;
      LinearLayout fansLl = rootView.findViewById(id);
      if (fansLl == null) {
        break missingId;
      }

      id = R.id.fans_num_tv;
      TextView fansNumTv = rootView.findViewById(id);
      if (fansNumTv == null) {
        break missingId;
      }

      id = R.id.like_ll;
      LinearLayout likeLl = rootView.findViewById(id);
      if (likeLl == null) {
        break missingId;
      }

      id = R.id.like_num_tv;
      TextView likeNumTv = rootView.findViewById(id);
      if (likeNumTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.work_ll;
      LinearLayout workLl = rootView.findViewById(id);
      if (workLl == null) {
        break missingId;
      }

      id = R.id.work_num_tv;
      TextView workNumTv = rootView.findViewById(id);
      if (workNumTv == null) {
        break missingId;
      }

      return new LayoutBandLikeLineBinding((ConstraintLayout) rootView, fansFocusLl, fansLl,
          fansNumTv, likeLl, likeNumTv, line1, line2, workLl, workNumTv);
    }
    // Reached only by a break; e.g. if fans_ll is found but fans_num_tv is not, id is fans_num_tv
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
