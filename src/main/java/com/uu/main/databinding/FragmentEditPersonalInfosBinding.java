/*
 * Binds the views of the fragment_edit_personal_infos layout, whose root is a ConstraintLayout, to
 * final fields so callers can reach each row, label and image directly. The inflate methods create
 * the view tree and hand its root to bind. bind then finds each required ID in a fixed order and
 * either calls the private constructor with every view or throws, naming the first ID it could not
 * find. Compared with a plain lookup per use, the views are resolved once and the binding keeps
 * them for its lifetime.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.uu.main.R;
import com.uu.main.widget.CommonTitle;

/**
 * Implements ViewBinding, so code that only needs the root can treat this like any other binding
 * through getRoot.
 */
public final class FragmentEditPersonalInfosBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout passed to bind, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Arrow fields arrowMore1 to arrowMore6 must be ImageViews under their IDs; arrowMore7 is
   * declared as a plain View, so any view class under arrow_more7 is accepted.
   */
  @NonNull
  public final ImageView arrowMore1;

  @NonNull
  public final ImageView arrowMore2;

  @NonNull
  public final ImageView arrowMore3;

  @NonNull
  public final ImageView arrowMore4;

  @NonNull
  public final ImageView arrowMore5;

  @NonNull
  public final ImageView arrowMore6;

  @NonNull
  public final View arrowMore7;

  @NonNull
  public final RelativeLayout bandRoleRl;

  @NonNull
  public final TextView bandRoleTv;

  @NonNull
  public final CommonTitle commentTitle;

  /**
   * coverIv and desTitle are required here; a layout without cover_iv or des_title makes bind
   * throw.
   */
  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView desEt;

  @NonNull
  public final ConstraintLayout desLl;

  @NonNull
  public final TextView desTitle;

  /**
   * Typed as the RoundedImageView class from the roundedimageview library, so the view under
   * head_iv must be that class or a subclass, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView headIv;

  @NonNull
  public final View line4;

  @NonNull
  public final RelativeLayout locationRl;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final RelativeLayout musicStyleRl;

  @NonNull
  public final TextView musicStyleTv;

  @NonNull
  public final RelativeLayout sexRl;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final RelativeLayout userNameRl;

  @NonNull
  public final TextView userNameTv;

  private FragmentEditPersonalInfosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowMore1, @NonNull ImageView arrowMore2, @NonNull ImageView arrowMore3,
      @NonNull ImageView arrowMore4, @NonNull ImageView arrowMore5, @NonNull ImageView arrowMore6,
      @NonNull View arrowMore7, @NonNull RelativeLayout bandRoleRl, @NonNull TextView bandRoleTv,
      @NonNull CommonTitle commentTitle, @NonNull ImageView coverIv, @NonNull TextView desEt,
      @NonNull ConstraintLayout desLl, @NonNull TextView desTitle, @NonNull RoundedImageView headIv,
      @NonNull View line4, @NonNull RelativeLayout locationRl, @NonNull TextView locationTv,
      @NonNull RelativeLayout musicStyleRl, @NonNull TextView musicStyleTv,
      @NonNull RelativeLayout sexRl, @NonNull TextView sexTv, @NonNull RelativeLayout userNameRl,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.arrowMore1 = arrowMore1;
    this.arrowMore2 = arrowMore2;
    this.arrowMore3 = arrowMore3;
    this.arrowMore4 = arrowMore4;
    this.arrowMore5 = arrowMore5;
    this.arrowMore6 = arrowMore6;
    this.arrowMore7 = arrowMore7;
    this.bandRoleRl = bandRoleRl;
    this.bandRoleTv = bandRoleTv;
    this.commentTitle = commentTitle;
    this.coverIv = coverIv;
    this.desEt = desEt;
    this.desLl = desLl;
    this.desTitle = desTitle;
    this.headIv = headIv;
    this.line4 = line4;
    this.locationRl = locationRl;
    this.locationTv = locationTv;
    this.musicStyleRl = musicStyleRl;
    this.musicStyleTv = musicStyleTv;
    this.sexRl = sexRl;
    this.sexTv = sexTv;
    this.userNameRl = userNameRl;
    this.userNameTv = userNameTv;
  }

  /**
   * Returns the root ConstraintLayout that a fragment hands back from onCreateView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not measured against a container.
   */
  @NonNull
  public static FragmentEditPersonalInfosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPersonalInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root rather than parent,
    // while parent still provides layout parameters; the optional attach happens on the next
    // lines.
    View root = inflater.inflate(R.layout.fragment_edit_personal_infos, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each ID. Each result is assigned to a typed local,
   * so a view of the wrong class fails with a ClassCastException before any missing-ID check can
   * report it.
   */
  @NonNull
  public static FragmentEditPersonalInfosBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its ID kept for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported: if arrow_more1 to arrow_more6
      // exist but arrow_more7 does not, the block is left with id equal to R.id.arrow_more7, and
      // no later ID is searched.
      id = R.id.arrow_more1;
      ImageView arrowMore1 = rootView.findViewById(id);
      if (arrowMore1 == null) {
        break missingId;
      }

      id = R.id.arrow_more2;
      ImageView arrowMore2 = rootView.findViewById(id);
      if (arrowMore2 == null) {
        break missingId;
      }

      id = R.id.arrow_more3;
      ImageView arrowMore3 = rootView.findViewById(id);
      if (arrowMore3 == null) {
        break missingId;
      }

      id = R.id.arrow_more4;
      ImageView arrowMore4 = rootView.findViewById(id);
      if (arrowMore4 == null) {
        break missingId;
      }

      id = R.id.arrow_more5;
      ImageView arrowMore5 = rootView.findViewById(id);
      if (arrowMore5 == null) {
        break missingId;
      }

      id = R.id.arrow_more6;
      ImageView arrowMore6 = rootView.findViewById(id);
      if (arrowMore6 == null) {
        break missingId;
      }

      id = R.id.arrow_more7;
      View arrowMore7 = rootView.findViewById(id);
      if (arrowMore7 == null) {
        break missingId;
      }

      id = R.id.band_role_rl;
      RelativeLayout bandRoleRl = rootView.findViewById(id);
      if (bandRoleRl == null) {
        break missingId;
      }

      id = R.id.band_role_tv;
      TextView bandRoleTv = rootView.findViewById(id);
      if (bandRoleTv == null) {
        break missingId;
      }

      id = R.id.comment_title;
      CommonTitle commentTitle = rootView.findViewById(id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.des_et;
      TextView desEt = rootView.findViewById(id);
      if (desEt == null) {
        break missingId;
      }

      id = R.id.des_ll;
      ConstraintLayout desLl = rootView.findViewById(id);
      if (desLl == null) {
        break missingId;
      }

      id = R.id.des_title;
      TextView desTitle = rootView.findViewById(id);
      if (desTitle == null) {
        break missingId;
      }

      id = R.id.head_iv;
      RoundedImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.location_rl;
      RelativeLayout locationRl = rootView.findViewById(id);
      if (locationRl == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = rootView.findViewById(id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.music_style_rl;
      RelativeLayout musicStyleRl = rootView.findViewById(id);
      if (musicStyleRl == null) {
        break missingId;
      }

      id = R.id.music_style_tv;
      TextView musicStyleTv = rootView.findViewById(id);
      if (musicStyleTv == null) {
        break missingId;
      }

      id = R.id.sex_rl;
      RelativeLayout sexRl = rootView.findViewById(id);
      if (sexRl == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = rootView.findViewById(id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.user_name_rl;
      RelativeLayout userNameRl = rootView.findViewById(id);
      if (userNameRl == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; rootView must itself be a ConstraintLayout,
      // or this cast throws a ClassCastException.
      return new FragmentEditPersonalInfosBinding((ConstraintLayout) rootView, arrowMore1,
          arrowMore2, arrowMore3, arrowMore4, arrowMore5, arrowMore6, arrowMore7, bandRoleRl,
          bandRoleTv, commentTitle, coverIv, desEt, desLl, desTitle, headIv, line4, locationRl,
          locationTv, musicStyleRl, musicStyleTv, sexRl, sexTv, userNameRl, userNameTv);
    }
    // Reached only after a break; the numeric ID in id is turned into its package:type/entry
    // resource name, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
