/*
 * Binds the item_work_list layout, whose root is a CardView, to ten required children: two
 * ConstraintLayouts, two LinearLayouts, three TextViews, an ImageView, a RoundedImageView and a
 * plain View. Data moves one way: inflate builds the tree, bind checks and casts each child in
 * field order, and the private constructor stores them in final fields that never change
 * afterwards.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.uu.main.R;

public final class ItemWorkListBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, which narrows the ViewBinding return
   * type to CardView so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final RoundedImageView headIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final View playIcon;

  @NonNull
  public final ConstraintLayout recycler;

  @NonNull
  public final LinearLayout seeNumLl;

  @NonNull
  public final TextView seeNumTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout userLl;

  private ItemWorkListBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView coverIv,
      @NonNull RoundedImageView headIv, @NonNull TextView nameTv, @NonNull View playIcon,
      @NonNull ConstraintLayout recycler, @NonNull LinearLayout seeNumLl,
      @NonNull TextView seeNumTv, @NonNull TextView titleTv, @NonNull LinearLayout userLl) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.coverIv = coverIv;
    this.headIv = headIv;
    this.nameTv = nameTv;
    this.playIcon = playIcon;
    this.recycler = recycler;
    this.seeNumLl = seeNumLl;
    this.seeNumTv = seeNumTv;
    this.titleTv = titleTv;
    this.userLl = userLl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and binding are separate steps. A layout that lacks one of the ten ids inflates
    // without error and only fails inside bind.
    View root = inflater.inflate(R.layout.item_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the first absent view is reported. If both cover_iv and user_ll were missing, id
      // would hold cover_iv when the block breaks, and user_ll would never be looked up.
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      // RoundedImageView comes from the makeramen library. The lookup assigns straight into that
      // type, so the view with this id must be one, or the assignment throws ClassCastException.
      RoundedImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.play_icon;
      View playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.recycler;
      ConstraintLayout recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.see_num_ll;
      LinearLayout seeNumLl = rootView.findViewById(id);
      if (seeNumLl == null) {
        break missingId;
      }

      id = R.id.see_num_tv;
      TextView seeNumTv = rootView.findViewById(id);
      if (seeNumTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.user_ll;
      LinearLayout userLl = rootView.findViewById(id);
      if (userLl == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups succeeded. The CardView cast is the last
      // check, and it is not guarded by the labeled block.
      return new ItemWorkListBinding((CardView) rootView, bottomLayout, coverIv, headIv, nameTv,
          playIcon, recycler, seeNumLl, seeNumTv, titleTv, userLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
