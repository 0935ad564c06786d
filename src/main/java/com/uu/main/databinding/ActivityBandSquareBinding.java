/*
 * Holds typed references to the band square layout's views under a ConstraintLayout root: a band
 * list recycler, a search row with its input, clear button and icon, a create-band button, a
 * header and a loading view. inflate builds the tree and passes it to bind. bind resolves all
 * eight children by id in a fixed order and throws on the first one absent, so a returned binding
 * has every field set.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class ActivityBandSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bandListRecycler;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final FrameLayout btnCreateBand;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final HeaderActionView header;

  /**
   * Typed as a plain View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View iconSearch;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LoadingView squareLoadingView;

  private ActivityBandSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bandListRecycler, @NonNull Button btnClear,
      @NonNull FrameLayout btnCreateBand, @NonNull EditText etSearch,
      @NonNull HeaderActionView header, @NonNull View iconSearch,
      @NonNull LinearLayout searchLayout, @NonNull LoadingView squareLoadingView) {
    this.rootView = rootView;
    this.bandListRecycler = bandListRecycler;
    this.btnClear = btnClear;
    this.btnCreateBand = btnCreateBand;
    this.etSearch = etSearch;
    this.header = header;
    this.iconSearch = iconSearch;
    this.searchLayout = searchLayout;
    this.squareLoadingView = squareLoadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBandSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBandSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; adding afterwards keeps the returned root as the layout rather
    // than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_band_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBandSquareBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a view is absent the break leaves id at that view and
    // the thrown message names it rather than a later one.
    missingId: {
      id = R.id.bandListRecycler;
      RecyclerView bandListRecycler = (RecyclerView) rootView.findViewById(id);
      if (bandListRecycler == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = (Button) rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnCreateBand;
      FrameLayout btnCreateBand = (FrameLayout) rootView.findViewById(id);
      if (btnCreateBand == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderActionView header = (HeaderActionView) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // Looked up by the id icon_search although the field is iconSearch; no cast is needed since
      // the field is a plain View.
      id = R.id.icon_search;
      View iconSearch = rootView.findViewById(id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = (LinearLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.squareLoadingView;
      LoadingView squareLoadingView = (LoadingView) rootView.findViewById(id);
      if (squareLoadingView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException on the cast.
      return new ActivityBandSquareBinding((ConstraintLayout) rootView, bandListRecycler, btnClear,
          btnCreateBand, etSearch, header, iconSearch, searchLayout, squareLoadingView);
    }
    // Converts the failing numeric id to its resource name so the exception says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
