/*
 * Binds the item_band_recruit_detail layout to typed fields: an edit container, an
 * ExpandTextViewLayout, a nested top ConstraintLayout and a recruit text view. inflate builds the
 * tree and passes its root to bind. bind finds the four children by id in that order and creates
 * the binding only when all are present, otherwise throwing with the name of the first missing id.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.ui.band.recruit.widget.ExpandTextViewLayout;

public final class ItemBandRecruitDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout edit;

  @NonNull
  public final ExpandTextViewLayout expandText;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView tvRecruit;

  private ItemBandRecruitDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout edit, @NonNull ExpandTextViewLayout expandText,
      @NonNull ConstraintLayout top, @NonNull TextView tvRecruit) {
    this.rootView = rootView;
    this.edit = edit;
    this.expandText = expandText;
    this.top = top;
    this.tvRecruit = tvRecruit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandRecruitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandRecruitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the layout root rather than parent, which bind
    // expects. Parent only lends layout params and must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_band_recruit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandRecruitDetailBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edit;
      FrameLayout edit = (FrameLayout) rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.expand_text;
      // The view with this id must be an ExpandTextViewLayout or a subclass; otherwise the cast
      // throws ClassCastException instead of the missing-view error.
      ExpandTextViewLayout expandText = (ExpandTextViewLayout) rootView.findViewById(id);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.top;
      // top is a second ConstraintLayout found by id, separate from the root; only the root is
      // what getRoot returns.
      ConstraintLayout top = (ConstraintLayout) rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvRecruit;
      TextView tvRecruit = (TextView) rootView.findViewById(id);
      if (tvRecruit == null) {
        break missingId;
      }

      return new ItemBandRecruitDetailBinding((ConstraintLayout) rootView, edit, expandText, top,
          tvRecruit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
