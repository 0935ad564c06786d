/*
 * Binds the fragment_metronome layout to final fields for an EditPaiNumView, a MetrLayout, a
 * MetronomeTopSelector and the root ConstraintLayout. bind looks up three child ids in order and
 * throws naming the first one missing. The fourth field needs no lookup.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.record.view.MetrLayout;
import com.uu.main.record.view.MetronomeTopSelector;
import com.uu.main.widget.EditPaiNumView;

public final class FragmentMetronomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditPaiNumView editView;

  @NonNull
  public final MetrLayout meartLayout;

  @NonNull
  public final MetronomeTopSelector metrTop;

  /**
   * Always the same object as rootView, so this field and getRoot are interchangeable.
   */
  @NonNull
  public final ConstraintLayout rootCl;

  private FragmentMetronomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditPaiNumView editView, @NonNull MetrLayout meartLayout,
      @NonNull MetronomeTopSelector metrTop, @NonNull ConstraintLayout rootCl) {
    this.rootView = rootView;
    this.editView = editView;
    this.meartLayout = meartLayout;
    this.metrTop = metrTop;
    this.rootCl = rootCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMetronomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMetronomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned. It is added to parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_metronome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMetronomeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the three lookups, so a break leaves it on the missing one, and
    // rootCl can never be reported missing. Once all three lookups pass, a top view that is not a
    // ConstraintLayout fails with ClassCastException.
    missingId: {
      id = R.id.edit_view;
      EditPaiNumView editView = (EditPaiNumView) rootView.findViewById(id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.meart_layout;
      MetrLayout meartLayout = (MetrLayout) rootView.findViewById(id);
      if (meartLayout == null) {
        break missingId;
      }

      id = R.id.metr_top;
      MetronomeTopSelector metrTop = (MetronomeTopSelector) rootView.findViewById(id);
      if (metrTop == null) {
        break missingId;
      }

      // The layout's root view is itself the rootCl view.
      ConstraintLayout rootCl = (ConstraintLayout) rootView;

      return new FragmentMetronomeBinding((ConstraintLayout) rootView, editView, meartLayout,
          metrTop, rootCl);
    }
    // Example: if meart_layout is absent, edit_view is found and discarded, id is
    // R.id.meart_layout, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
