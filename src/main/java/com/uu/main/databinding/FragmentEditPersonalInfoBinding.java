/*
 * Holds direct references to the views of the fragment_edit_personal_info layout, so callers can
 * reach each row, label and arrow without repeated lookups. Callers get an instance in one of two
 * ways: an inflate method inflates the layout and passes its root to bind, or they call bind on a
 * view already inflated from this layout. bind looks up every required ID under that root in a
 * fixed order. It then either builds the binding through the private constructor or throws on the
 * first ID it cannot find. All fields are final, so an instance points at the same views for its
 * whole life.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.CommonTitle;

/**
 * Implements ViewBinding so shared code can call getRoot without knowing which concrete layout it
 * holds.
 */
public final class FragmentEditPersonalInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very view passed to bind, cast to the
   * layout's outer LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven arrow images are separate fields, each tied to its own ID from arrow_more through
   * arrow_more6, and none can be null once construction succeeds.
   */
  @NonNull
  public final ImageView arrowMore;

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
  public final RelativeLayout bandRoleRl;

  @NonNull
  public final TextView bandRoleTv;

  @NonNull
  public final CommonTitle commentTitle;

  @NonNull
  public final TextView desEt;

  @NonNull
  public final LinearLayout desLl;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final RelativeLayout headRl;

  /**
   * Typed as plain View, so any view class placed under this ID is accepted without a narrower
   * cast.
   */
  @NonNull
  public final View line;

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

  private FragmentEditPersonalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowMore, @NonNull ImageView arrowMore1, @NonNull ImageView arrowMore2,
      @NonNull ImageView arrowMore3, @NonNull ImageView arrowMore4, @NonNull ImageView arrowMore5,
      @NonNull ImageView arrowMore6, @NonNull RelativeLayout bandRoleRl,
      @NonNull TextView bandRoleTv, @NonNull CommonTitle commentTitle, @NonNull TextView desEt,
      @NonNull LinearLayout desLl, @NonNull ImageView headIv, @NonNull RelativeLayout headRl,
      @NonNull View line, @NonNull RelativeLayout locationRl, @NonNull TextView locationTv,
      @NonNull RelativeLayout musicStyleRl, @NonNull TextView musicStyleTv,
      @NonNull RelativeLayout sexRl, @NonNull TextView sexTv, @NonNull RelativeLayout userNameRl,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.arrowMore = arrowMore;
    this.arrowMore1 = arrowMore1;
    this.arrowMore2 = arrowMore2;
    this.arrowMore3 = arrowMore3;
    this.arrowMore4 = arrowMore4;
    this.arrowMore5 = arrowMore5;
    this.arrowMore6 = arrowMore6;
    this.bandRoleRl = bandRoleRl;
    this.bandRoleTv = bandRoleTv;
    this.commentTitle = commentTitle;
    this.desEt = desEt;
    this.desLl = desLl;
    this.headIv = headIv;
    this.headRl = headRl;
    this.line = line;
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
   * Returns the same LinearLayout given to bind; this is what a fragment returns from onCreateView
   * or a caller adds to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent, while
    // parent still supplies layout parameters for that root; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_edit_personal_info, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, since findViewById searches the root and its
   * descendants. Each result is assigned to a typed local, so a view whose class does not match
   * the field type fails with a ClassCastException instead of a missing-ID error.
   */
  @NonNull
  public static FragmentEditPersonalInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its ID kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and only the first absent ID is reported: if arrow_more is
      // found but arrow_more1 is not, id still holds R.id.arrow_more1 when the block is left, and
      // the message names it even if later IDs are also absent.
      id = R.id.arrow_more;
      ImageView arrowMore = rootView.findViewById(id);
      if (arrowMore == null) {
        break missingId;
      }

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

      id = R.id.des_et;
      TextView desEt = rootView.findViewById(id);
      if (desEt == null) {
        break missingId;
      }

      id = R.id.des_ll;
      LinearLayout desLl = rootView.findViewById(id);
      if (desLl == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.head_rl;
      RelativeLayout headRl = rootView.findViewById(id);
      if (headRl == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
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

      // Reached only when all 23 lookups succeeded; the root itself must be a LinearLayout, or
      // this cast throws a ClassCastException.
      return new FragmentEditPersonalInfoBinding((LinearLayout) rootView, arrowMore, arrowMore1,
          arrowMore2, arrowMore3, arrowMore4, arrowMore5, arrowMore6, bandRoleRl, bandRoleTv,
          commentTitle, desEt, desLl, headIv, headRl, line, locationRl, locationTv, musicStyleRl,
          musicStyleTv, sexRl, sexTv, userNameRl, userNameTv);
    }
    // Runs only after a break; getResourceName turns the numeric ID into its full
    // package:type/entry name, so the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
