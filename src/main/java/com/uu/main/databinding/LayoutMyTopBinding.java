/*
 * Wraps an inflated layout_my_top view tree and exposes its 23 child views as typed final fields,
 * so callers reach them without their own findViewById calls. An instance comes only from the
 * static inflate overloads or from bind. inflate builds the tree and hands its root to bind. bind
 * looks up every required child by id, then either returns a fully populated binding or throws
 * naming the first id it could not find. All fields are set once in the private constructor and
 * never change, so a binding keeps referring to the same views.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.uu.main.R;
import com.uu.main.widget.BandInfoView;
import com.uu.main.widget.FocusBlackPersonView;

/**
 * Implementing ViewBinding lets generic code take the root through getRoot without knowing this
 * layout's concrete children.
 */
public final class LayoutMyTopBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached through getRoot; its ConstraintLayout type is
   * enforced by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addCityTv;

  @NonNull
  public final TextView bankLocationTv;

  /**
   * Typed as BandInfoView, so the view carrying bank_view must be that class; otherwise the
   * assignment in bind fails with a ClassCastException rather than returning null.
   */
  @NonNull
  public final BandInfoView bankView;

  @NonNull
  public final View editProfile;

  @NonNull
  public final LinearLayout fansLl;

  @NonNull
  public final TextView fansNumTv;

  @NonNull
  public final FocusBlackPersonView focusView;

  @NonNull
  public final LinearLayout followLl;

  @NonNull
  public final TextView followNumTv;

  @NonNull
  public final ImageView headBgIv;

  /**
   * RoundedImageView comes from the makeramen library, so head_iv must be declared with that class
   * in the layout.
   */
  @NonNull
  public final RoundedImageView headIv;

  @NonNull
  public final LinearLayout likeLl;

  @NonNull
  public final TextView likeNumTv;

  /**
   * line1, line2 and lines are held only as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View lines;

  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final LinearLayout locationLl;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final TextView musicStyleTv;

  @NonNull
  public final TextView nickTv;

  @NonNull
  public final TextView personalDesTv;

  @NonNull
  public final ImageView sexIv;

  /**
   * Private so that an instance exists only after bind has confirmed every view is present; each
   * argument is stored unchanged in its matching field.
   */
  private LayoutMyTopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addCityTv,
      @NonNull TextView bankLocationTv, @NonNull BandInfoView bankView, @NonNull View editProfile,
      @NonNull LinearLayout fansLl, @NonNull TextView fansNumTv,
      @NonNull FocusBlackPersonView focusView, @NonNull LinearLayout followLl,
      @NonNull TextView followNumTv, @NonNull ImageView headBgIv, @NonNull RoundedImageView headIv,
      @NonNull LinearLayout likeLl, @NonNull TextView likeNumTv, @NonNull View line1,
      @NonNull View line2, @NonNull View lines, @NonNull ImageView locationIv,
      @NonNull LinearLayout locationLl, @NonNull TextView locationTv,
      @NonNull TextView musicStyleTv, @NonNull TextView nickTv, @NonNull TextView personalDesTv,
      @NonNull ImageView sexIv) {
    this.rootView = rootView;
    this.addCityTv = addCityTv;
    this.bankLocationTv = bankLocationTv;
    this.bankView = bankView;
    this.editProfile = editProfile;
    this.fansLl = fansLl;
    this.fansNumTv = fansNumTv;
    this.focusView = focusView;
    this.followLl = followLl;
    this.followNumTv = followNumTv;
    this.headBgIv = headBgIv;
    this.headIv = headIv;
    this.likeLl = likeLl;
    this.likeNumTv = likeNumTv;
    this.line1 = line1;
    this.line2 = line2;
    this.lines = lines;
    this.locationIv = locationIv;
    this.locationLl = locationLl;
    this.locationTv = locationTv;
    this.musicStyleTv = musicStyleTv;
    this.nickTv = nickTv;
    this.personalDesTv = personalDesTv;
    this.sexIv = sexIv;
  }

  /**
   * The covariant return type hands callers the ConstraintLayout directly, with no cast from View
   * needed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to generate layout params
   * from, and the view comes back detached for the caller to add or set as content.
   */
  @NonNull
  public static LayoutMyTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated with attachToRoot false even when attaching, so the parent only supplies
   * layout params and addView does the attaching; attachToParent true therefore needs a non-null
   * parent, because parent.addView is called on it.
   */
  @NonNull
  public static LayoutMyTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when attachToParent is true the returned views are already
    // inside the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds this layout's ids, including one inflated elsewhere;
   * rootView itself must be a ConstraintLayout, because it is cast when the binding is built.
   */
  @NonNull
  public static LayoutMyTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is assigned before each search, so on break it still holds the id that failed, and the
    // fixed lookup order decides which id is reported when several are missing. For example, with
    // bank_view absent, add_city_tv and bank_location_tv resolve, id is left as R.id.bank_view,
    // and control leaves the block.
    missingId: {
      id = R.id.add_city_tv;
      TextView addCityTv = rootView.findViewById(id);
      if (addCityTv == null) {
        break missingId;
      }

      id = R.id.bank_location_tv;
      TextView bankLocationTv = rootView.findViewById(id);
      if (bankLocationTv == null) {
        break missingId;
      }

      id = R.id.bank_view;
      BandInfoView bankView = rootView.findViewById(id);
      if (bankView == null) {
        break missingId;
      }

      id = R.id.edit_profile;
      View editProfile = rootView.findViewById(id);
      if (editProfile == null) {
        break missingId;
      }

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

      id = R.id.focus_view;
      FocusBlackPersonView focusView = rootView.findViewById(id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.follow_ll;
      LinearLayout followLl = rootView.findViewById(id);
      if (followLl == null) {
        break missingId;
      }

      id = R.id.follow_num_tv;
      TextView followNumTv = rootView.findViewById(id);
      if (followNumTv == null) {
        break missingId;
      }

      id = R.id.head_bg_iv;
      ImageView headBgIv = rootView.findViewById(id);
      if (headBgIv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      RoundedImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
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

      id = R.id.lines;
      View lines = rootView.findViewById(id);
      if (lines == null) {
        break missingId;
      }

      id = R.id.location_iv;
      ImageView locationIv = rootView.findViewById(id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.location_ll;
      LinearLayout locationLl = rootView.findViewById(id);
      if (locationLl == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = rootView.findViewById(id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.music_style_tv;
      TextView musicStyleTv = rootView.findViewById(id);
      if (musicStyleTv == null) {
        break missingId;
      }

      id = R.id.nick_tv;
      TextView nickTv = rootView.findViewById(id);
      if (nickTv == null) {
        break missingId;
      }

      id = R.id.personal_des_tv;
      TextView personalDesTv = rootView.findViewById(id);
      if (personalDesTv == null) {
        break missingId;
      }

      id = R.id.sex_iv;
      ImageView sexIv = rootView.findViewById(id);
      if (sexIv == null) {
        break missingId;
      }

      // Reached only when all 23 lookups found a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutMyTopBinding((ConstraintLayout) rootView, addCityTv, bankLocationTv,
          bankView, editProfile, fansLl, fansNumTv, focusView, followLl, followNumTv, headBgIv,
          headIv, likeLl, likeNumTv, line1, line2, lines, locationIv, locationLl, locationTv,
          musicStyleTv, nickTv, personalDesTv, sexIv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
