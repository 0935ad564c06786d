/*
 * Gives typed access to the ten child views of an inflated layout rooted at a ConstraintLayout:
 * two nested ConstraintLayouts, a rounded band image, five text views and two plain Views. inflate
 * builds the view tree from the layout resource and passes the root to bind, and bind can also be
 * called on a view inflated elsewhere. bind checks the ids one by one and throws on the first one
 * it cannot find, so an instance exists only when all ten views were found.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.uu.main.R;

public final class ItemBandSquareSearchMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final RoundedImageView ivBand;

  @NonNull
  public final ConstraintLayout layoutName;

  @NonNull
  public final TextView tvBandName;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final View viewName;

  @NonNull
  public final View viewSex;

  /**
   * Private; only bind calls it, after each view has passed its null check.
   */
  private ItemBandSquareSearchMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout innerLayout, @NonNull RoundedImageView ivBand,
      @NonNull ConstraintLayout layoutName, @NonNull TextView tvBandName, @NonNull TextView tvCity,
      @NonNull TextView tvRole, @NonNull TextView tvStyle, @NonNull TextView tvTag,
      @NonNull View viewName, @NonNull View viewSex) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.ivBand = ivBand;
    this.layoutName = layoutName;
    this.tvBandName = tvBandName;
    this.tvCity = tvCity;
    this.tvRole = tvRole;
    this.tvStyle = tvStyle;
    this.tvTag = tvTag;
    this.viewName = viewName;
    this.viewSex = viewSex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandSquareSearchMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandSquareSearchMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's XML layout attributes are turned into layout params;
    // attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.item_band_square_search_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandSquareSearchMemberBinding bind(@NonNull View rootView) {
    int id;
    // Any break in this block skips the constructor call and jumps to the exception code, with id
    // set to the lookup that failed.
    missingId: {
      id = R.id.innerLayout;
      ConstraintLayout innerLayout = rootView.findViewById(id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.ivBand;
      RoundedImageView ivBand = rootView.findViewById(id);
      if (ivBand == null) {
        break missingId;
      }

      id = R.id.layoutName;
      ConstraintLayout layoutName = rootView.findViewById(id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.tvBandName;
      TextView tvBandName = rootView.findViewById(id);
      if (tvBandName == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = rootView.findViewById(id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvStyle;
      TextView tvStyle = rootView.findViewById(id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.viewName;
      View viewName = rootView.findViewById(id);
      if (viewName == null) {
        break missingId;
      }

      // Last check. Reaching the return below means all ten lookups succeeded.
      id = R.id.viewSex;
      View viewSex = rootView.findViewById(id);
      if (viewSex == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout with another root type fails here with
      // ClassCastException.
      return new ItemBandSquareSearchMemberBinding((ConstraintLayout) rootView, innerLayout, ivBand,
          layoutName, tvBandName, tvCity, tvRole, tvStyle, tvTag, viewName, viewSex);
    }
    // Converts the id that failed into its resource name, so the message names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
