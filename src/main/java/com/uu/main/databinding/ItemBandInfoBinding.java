/*
 * Binds the item_band_info card, whose CardView root holds a band name TextView, a large head
 * ImageView with a companion view, a RoundedImageView header, an info ConstraintLayout, a join
 * type view and three further TextViews. inflate builds the tree, and bind finds eight children by
 * id and fills rootCv with the root itself. bind stops at the first absent child. Callers then set
 * text and images through the public final fields, and getRoot() and rootCv hand back the same
 * CardView.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.uu.main.R;

public final class ItemBandInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bandNameTv;

  @NonNull
  public final ImageView bigHeadIv;

  @NonNull
  public final View bigHeadIvPre;

  @NonNull
  public final RoundedImageView headView;

  @NonNull
  public final ConstraintLayout infoCl;

  @NonNull
  public final View joinTypeIv;

  @NonNull
  public final TextView memberNumTv;

  @NonNull
  public final TextView memberTv;

  /**
   * rootCv is the root itself, so callers can reach the CardView through a field as well as
   * through getRoot().
   */
  @NonNull
  public final CardView rootCv;

  @NonNull
  public final TextView styleTv;

  /**
   * The constructor is private and reached only from bind, after every lookup has succeeded. The
   * arguments are positional and several share a type, so View, TextView and CardView values must
   * stay in the order the call passes them.
   */
  private ItemBandInfoBinding(@NonNull CardView rootView, @NonNull TextView bandNameTv,
      @NonNull ImageView bigHeadIv, @NonNull View bigHeadIvPre, @NonNull RoundedImageView headView,
      @NonNull ConstraintLayout infoCl, @NonNull View joinTypeIv, @NonNull TextView memberNumTv,
      @NonNull TextView memberTv, @NonNull CardView rootCv, @NonNull TextView styleTv) {
    this.rootView = rootView;
    this.bandNameTv = bandNameTv;
    this.bigHeadIv = bigHeadIv;
    this.bigHeadIvPre = bigHeadIvPre;
    this.headView = headView;
    this.infoCl = infoCl;
    this.joinTypeIv = joinTypeIv;
    this.memberNumTv = memberNumTv;
    this.memberTv = memberTv;
    this.rootCv = rootCv;
    this.styleTv = styleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's LayoutParams. Attaching is done
    // separately below, and that needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_band_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The lookup order is bandNameTv, bigHeadIv, bigHeadIvPre, headView, info_cl, joinTypeIv,
    // member_num_tv, member_tv, style_tv, and the first absent id ends the search. Some resource
    // ids differ from their field names. If info_cl is missing, the message reports the resource
    // name info_cl, not infoCl.
    missingId: {
      id = R.id.bandNameTv;
      TextView bandNameTv = (TextView) rootView.findViewById(id);
      if (bandNameTv == null) {
        break missingId;
      }

      id = R.id.bigHeadIv;
      ImageView bigHeadIv = (ImageView) rootView.findViewById(id);
      if (bigHeadIv == null) {
        break missingId;
      }

      id = R.id.bigHeadIvPre;
      View bigHeadIvPre = rootView.findViewById(id);
      if (bigHeadIvPre == null) {
        break missingId;
      }

      id = R.id.headView;
      // The cast comes before the null check, so a plain ImageView under this id throws
      // ClassCastException instead of the missing-view error.
      RoundedImageView headView = (RoundedImageView) rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.info_cl;
      ConstraintLayout infoCl = (ConstraintLayout) rootView.findViewById(id);
      if (infoCl == null) {
        break missingId;
      }

      id = R.id.joinTypeIv;
      View joinTypeIv = rootView.findViewById(id);
      if (joinTypeIv == null) {
        break missingId;
      }

      id = R.id.member_num_tv;
      TextView memberNumTv = (TextView) rootView.findViewById(id);
      if (memberNumTv == null) {
        break missingId;
      }

      id = R.id.member_tv;
      TextView memberTv = (TextView) rootView.findViewById(id);
      if (memberTv == null) {
        break missingId;
      }

      // No lookup is made for rootCv; the root view fills it, so it cannot break to the error
      // path. The cast throws ClassCastException if the layout's root is not a CardView.
      CardView rootCv = (CardView) rootView;

      id = R.id.style_tv;
      TextView styleTv = (TextView) rootView.findViewById(id);
      if (styleTv == null) {
        break missingId;
      }

      return new ItemBandInfoBinding((CardView) rootView, bandNameTv, bigHeadIv, bigHeadIvPre,
          headView, infoCl, joinTypeIv, memberNumTv, memberTv, rootCv, styleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
