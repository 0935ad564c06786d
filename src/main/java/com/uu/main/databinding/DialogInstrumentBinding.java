/*
 * Binds the dialog_instrument layout: a ConstraintLayout root holding a delete FrameLayout, a
 * RecyclerView, a content TextView and a view with id tvDelete. inflate produces the tree and
 * delegates to bind. bind looks up all four children and throws naming the first missing one, so
 * no instance is built with a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class DialogInstrumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout deleteLayout;

  @NonNull
  public final RecyclerView recyclerInstrument;

  @NonNull
  public final TextView tvContent;

  /**
   * This is typed as a plain View, so the tvDelete id binds whatever widget class the layout uses
   * for it, and callers needing TextView methods must cast.
   */
  @NonNull
  public final View tvDelete;

  private DialogInstrumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout deleteLayout, @NonNull RecyclerView recyclerInstrument,
      @NonNull TextView tvContent, @NonNull View tvDelete) {
    this.rootView = rootView;
    this.deleteLayout = deleteLayout;
    this.recyclerInstrument = recyclerInstrument;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only and attachment is done through addView, so a null parent
    // with attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_instrument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstrumentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The search order is deleteLayout, recyclerInstrument, tvContent, tvDelete. If the first two
    // are both missing, the exception names deleteLayout.
    missingId: {
      id = R.id.deleteLayout;
      FrameLayout deleteLayout = rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.recyclerInstrument;
      RecyclerView recyclerInstrument = rootView.findViewById(id);
      if (recyclerInstrument == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      View tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException even after all children were found.
      return new DialogInstrumentBinding((ConstraintLayout) rootView, deleteLayout,
          recyclerInstrument, tvContent, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
