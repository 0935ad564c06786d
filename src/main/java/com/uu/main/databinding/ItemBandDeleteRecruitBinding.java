/*
 * Binds the item_band_delete_recruit row, whose ConstraintLayout root holds a check view, an
 * ExpandTextViewLayout, a nested ConstraintLayout named top and a recruit TextView. inflate
 * produces the tree and bind resolves the four children by id in that order. bind then wraps them,
 * so callers fill and toggle the row through public final fields.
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

import com.uu.main.R;
import com.uu.main.ui.band.recruit.widget.ExpandTextViewLayout;

public final class ItemBandDeleteRecruitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View check;

  @NonNull
  public final ExpandTextViewLayout expandText;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView tvRecruit;

  /**
   * The constructor is private and only bind calls it, and bind calls it only after all four
   * lookups return non-null. Every instance therefore holds a full set of views.
   */
  private ItemBandDeleteRecruitBinding(@NonNull ConstraintLayout rootView, @NonNull View check,
      @NonNull ExpandTextViewLayout expandText, @NonNull ConstraintLayout top,
      @NonNull TextView tvRecruit) {
    this.rootView = rootView;
    this.check = check;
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
  public static ItemBandDeleteRecruitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandDeleteRecruitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_band_delete_recruit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandDeleteRecruitBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.check;
      View check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.expand_text;
      // The cast runs before the null check. A view carrying this id that is not an
      // ExpandTextViewLayout throws ClassCastException here, rather than reaching the missing-view
      // message.
      ExpandTextViewLayout expandText = (ExpandTextViewLayout) rootView.findViewById(id);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = (ConstraintLayout) rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvRecruit;
      TextView tvRecruit = (TextView) rootView.findViewById(id);
      if (tvRecruit == null) {
        break missingId;
      }

      return new ItemBandDeleteRecruitBinding((ConstraintLayout) rootView, check, expandText, top,
          tvRecruit);
    }
    // getResourceName turns the int id into its package:type/entry text. A missing expand_text
    // view is therefore reported by the resource name expand_text, not by the field name
    // expandText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
