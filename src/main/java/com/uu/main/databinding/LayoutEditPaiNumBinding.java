/*
 * Binds the number-editing layout, exposing its EditText and two plain views, lowView and upView,
 * on a LinearLayout root. The inflate overloads feed bind, which checks the three children by id
 * in order and throws on the first absent one.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class LayoutEditPaiNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editNum;

  @NonNull
  public final View lowView;

  @NonNull
  public final View upView;

  private LayoutEditPaiNumBinding(@NonNull LinearLayout rootView, @NonNull EditText editNum,
      @NonNull View lowView, @NonNull View upView) {
    this.rootView = rootView;
    this.editNum = editNum;
    this.lowView = lowView;
    this.upView = upView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditPaiNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditPaiNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; parent only shapes the layout params. When
    // attaching is requested, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_edit_pai_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditPaiNumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.editNum;
      EditText editNum = rootView.findViewById(id);
      if (editNum == null) {
        break missingId;
      }

      // lowView and upView are looked up as plain View, so any widget type with these ids in the
      // layout is accepted.
      id = R.id.lowView;
      View lowView = rootView.findViewById(id);
      if (lowView == null) {
        break missingId;
      }

      id = R.id.upView;
      View upView = rootView.findViewById(id);
      if (upView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new LayoutEditPaiNumBinding((LinearLayout) rootView, editNum, lowView, upView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
