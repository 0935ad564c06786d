/*
 * Binds the instrument-brand fragment layout, whose root is a ConstraintLayout, to a header view
 * and a brand RecyclerView. inflate creates the views from the layout resource and passes the root
 * to bind. bind confirms both children exist before building the object.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class FragmentInstrumentBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderActionView header;

  @NonNull
  public final RecyclerView recyclerBrand;

  private FragmentInstrumentBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderActionView header, @NonNull RecyclerView recyclerBrand) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerBrand = recyclerBrand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstrumentBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstrumentBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. If attachToParent is true with a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_instrument_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstrumentBrandBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // id is updated before every lookup. If header is missing, the break leaves id at
      // R.id.header, and recyclerBrand is not searched.
      id = R.id.header;
      HeaderActionView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // Reaching this lookup means header was found. A null here reports R.id.recyclerBrand.
      id = R.id.recyclerBrand;
      RecyclerView recyclerBrand = rootView.findViewById(id);
      if (recyclerBrand == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new FragmentInstrumentBrandBinding((ConstraintLayout) rootView, header, recyclerBrand);
    }
    // Turns the numeric ID into its resource name, so the exception message names the view instead
    // of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
