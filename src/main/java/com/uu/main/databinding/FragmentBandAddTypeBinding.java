/*
 * Binds the fragment_band_add_type layout to typed fields: a header, a loading view, a tip text,
 * two pairs of text views for tvType1 and tvType2 with their Des companions, and a recycler view.
 * inflate builds the tree and always routes through bind. bind resolves all eight ids in order and
 * fails fast on the first one it cannot find, so a returned binding has every field non-null. The
 * ConstraintLayout root from getRoot is what the caller places on screen.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class FragmentBandAddTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderActionView headerView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType1Des;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvType2Des;

  @NonNull
  public final RecyclerView typeRecycler;

  /**
   * Private, so the only way to get an instance is inflate or bind, both of which check every view
   * first.
   */
  private FragmentBandAddTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderActionView headerView, @NonNull LoadingView loadingView,
      @NonNull TextView tvTip, @NonNull TextView tvType1, @NonNull TextView tvType1Des,
      @NonNull TextView tvType2, @NonNull TextView tvType2Des,
      @NonNull RecyclerView typeRecycler) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.loadingView = loadingView;
    this.tvTip = tvTip;
    this.tvType1 = tvType1;
    this.tvType1Des = tvType1Des;
    this.tvType2 = tvType2;
    this.tvType2Des = tvType2Des;
    this.typeRecycler = typeRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBandAddTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: null parent and no attach, so layout parameters of the root come only from
    // the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBandAddTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, which bind needs as its
    // search root. Attaching is then done separately, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_band_add_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBandAddTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each id is checked right after its lookup; a null result leaves the labelled block at
      // once, so the later lookups never run.
      id = R.id.headerView;
      HeaderActionView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvType1;
      TextView tvType1 = rootView.findViewById(id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tvType1Des;
      TextView tvType1Des = rootView.findViewById(id);
      if (tvType1Des == null) {
        break missingId;
      }

      id = R.id.tvType2;
      TextView tvType2 = rootView.findViewById(id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tvType2Des;
      TextView tvType2Des = rootView.findViewById(id);
      if (tvType2Des == null) {
        break missingId;
      }

      id = R.id.typeRecycler;
      RecyclerView typeRecycler = rootView.findViewById(id);
      if (typeRecycler == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout at the top of the layout; any other root type
      // throws ClassCastException here, even when all eight children were found.
      return new FragmentBandAddTypeBinding((ConstraintLayout) rootView, headerView, loadingView,
          tvTip, tvType1, tvType1Des, tvType2, tvType2Des, typeRecycler);
    }
    // id still holds the value that failed. For example, if tvType1 and tvType1Des exist but
    // tvType2 does not, the exception names tvType2 and not tvType2Des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
