/*
 * Binds the layout_my_top2 layout, a ConstraintLayout profile header, to 23 typed fields. The
 * fields include counts and their containers, location views, text views, divider views, and the
 * custom BandInfoView and FocusBlackPersonView. The inflate overloads inflate and optionally
 * attach the layout, then delegate to bind. bind resolves 22 children by id, stopping at the first
 * one missing. The remaining field, layoutInfo, is the root itself. The private constructor
 * receives every resolved view in a fixed argument order, so adding or removing a view means
 * changing the field list, the constructor and the call in bind together.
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

import com.uu.main.R;
import com.uu.main.widget.BandInfoView;
import com.uu.main.widget.FocusBlackPersonView;

public final class LayoutMyTop2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addCityTv;

  @NonNull
  public final TextView bankLocationTv;

  @NonNull
  public final BandInfoView bankView;

  @NonNull
  public final View editProfile;

  /**
   * Typed as plain View, so the lookup succeeds whatever widget class carries the fake_head id.
   * The same holds for editProfile, line1, line2 and lines.
   */
  @NonNull
  public final View fakeHead;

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

  /**
   * Refers to the same object as rootView. bind fills it by casting the root rather than by an id
   * lookup, so it never points at a child view.
   */
  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final LinearLayout likeLl;

  @NonNull
  public final TextView likeNumTv;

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
   * Parameters are positional and must stay in the same order as the arguments passed in bind.
   * Swapping two views of the same type, such as fansNumTv and followNumTv, would still compile
   * but bind the wrong views.
   */
  private LayoutMyTop2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView addCityTv,
      @NonNull TextView bankLocationTv, @NonNull BandInfoView bankView, @NonNull View editProfile,
      @NonNull View fakeHead, @NonNull LinearLayout fansLl, @NonNull TextView fansNumTv,
      @NonNull FocusBlackPersonView focusView, @NonNull LinearLayout followLl,
      @NonNull TextView followNumTv, @NonNull ConstraintLayout layoutInfo,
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
    this.fakeHead = fakeHead;
    this.fansLl = fansLl;
    this.fansNumTv = fansNumTv;
    this.focusView = focusView;
    this.followLl = followLl;
    this.followNumTv = followNumTv;
    this.layoutInfo = layoutInfo;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyTop2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyTop2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params. Attachment happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_my_top2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyTop2Binding bind(@NonNull View rootView) {
    int id;
    // Each of the 22 lookups assigns id first, so a break carries the id of the first view not
    // found. For example, if fans_num_tv is missing, the lookups for focus_view through sex_iv
    // never run.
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
      // findViewById's return is assigned to BandInfoView here. A view with the bank_view id of a
      // different class would throw ClassCastException instead of taking the missing-id path.
      BandInfoView bankView = rootView.findViewById(id);
      if (bankView == null) {
        break missingId;
      }

      id = R.id.edit_profile;
      View editProfile = rootView.findViewById(id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.fake_head;
      View fakeHead = rootView.findViewById(id);
      if (fakeHead == null) {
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
      // As with bankView, a focus_view of a class other than FocusBlackPersonView throws
      // ClassCastException at this assignment.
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

      // The cast sits between the follow and like lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, before like_ll and the later ids are checked.
      ConstraintLayout layoutInfo = (ConstraintLayout) rootView;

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

      // The second cast of rootView repeats the one made for layoutInfo, so it cannot fail once
      // that one has passed.
      return new LayoutMyTop2Binding((ConstraintLayout) rootView, addCityTv, bankLocationTv,
          bankView, editProfile, fakeHead, fansLl, fansNumTv, focusView, followLl, followNumTv,
          layoutInfo, likeLl, likeNumTv, line1, line2, lines, locationIv, locationLl, locationTv,
          musicStyleTv, nickTv, personalDesTv, sexIv);
    }
    // The reported name comes from whichever id was last assigned above, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
