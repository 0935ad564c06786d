/*
 * Binds the layout_band_intivites layout, whose root CardView is itself the only exposed view.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

import java.util.Objects;

public final class LayoutBandIntivitesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView object that getRoot returns, not to a separate child.
   */
  @NonNull
  public final CardView rootCv;

  private LayoutBandIntivitesBinding(@NonNull CardView rootView, @NonNull CardView rootCv) {
    this.rootView = rootView;
    this.rootCv = rootCv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBandIntivitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBandIntivitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_band_intivites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBandIntivitesBinding bind(@NonNull View rootView) {
    // No findViewById happens because rootCv is the root itself. The null check and the CardView
    // cast are the only ways bind can fail.
    Objects.requireNonNull(rootView, "rootView");

    // Casting the root gives rootCv, so both constructor arguments below are the identical object.
    CardView rootCv = (CardView) rootView;

    return new LayoutBandIntivitesBinding((CardView) rootView, rootCv);
  }
}
