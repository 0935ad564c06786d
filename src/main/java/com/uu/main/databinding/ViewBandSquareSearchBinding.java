/*
 * Binds the view_band_square_search layout, whose views are added into a caller-supplied parent
 * rather than kept under a root of their own. inflate places the layout's contents directly in the
 * parent and then binds that parent, so getRoot returns the parent itself. bind looks up nine
 * views by id in a fixed order and either returns a binding holding all of them or throws naming
 * the first id not found.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

import java.util.Objects;

public final class ViewBandSquareSearchBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent or view was handed to bind, not a view
   * created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView firstColumnRecycler;

  @NonNull
  public final ConstraintLayout layoutReset;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final ConstraintLayout searchContentLayout;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final RecyclerView secondColumnRecycler;

  @NonNull
  public final View tag;

  @NonNull
  public final TextView tvReset;

  private ViewBandSquareSearchBinding(@NonNull View rootView, @NonNull View emptyView,
      @NonNull RecyclerView firstColumnRecycler, @NonNull ConstraintLayout layoutReset,
      @NonNull ConstraintLayout listLayout, @NonNull ConstraintLayout searchContentLayout,
      @NonNull RecyclerView searchRecycler, @NonNull RecyclerView secondColumnRecycler,
      @NonNull View tag, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.firstColumnRecycler = firstColumnRecycler;
    this.layoutReset = layoutReset;
    this.listLayout = listLayout;
    this.searchContentLayout = searchContentLayout;
    this.searchRecycler = searchRecycler;
    this.secondColumnRecycler = secondColumnRecycler;
    this.tag = tag;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBandSquareSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException labelled parent, since there is no other view to
    // inflate into or to return as the root.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, so calling inflate twice
    // on the same parent adds a second copy of these views.
    inflater.inflate(R.layout.view_band_square_search, parent);
    // Binding the parent means every lookup searches its whole subtree, so a view already in
    // parent that shares one of these ids can be matched instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ViewBandSquareSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.emptyView;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.firstColumnRecycler;
      RecyclerView firstColumnRecycler = rootView.findViewById(id);
      if (firstColumnRecycler == null) {
        break missingId;
      }

      id = R.id.layoutReset;
      ConstraintLayout layoutReset = rootView.findViewById(id);
      if (layoutReset == null) {
        break missingId;
      }

      id = R.id.listLayout;
      ConstraintLayout listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.searchContentLayout;
      ConstraintLayout searchContentLayout = rootView.findViewById(id);
      if (searchContentLayout == null) {
        break missingId;
      }

      id = R.id.searchRecycler;
      RecyclerView searchRecycler = rootView.findViewById(id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.secondColumnRecycler;
      RecyclerView secondColumnRecycler = rootView.findViewById(id);
      if (secondColumnRecycler == null) {
        break missingId;
      }

      id = R.id.tag;
      View tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      // No cast is applied to rootView here, so any View type is accepted as the root.
      return new ViewBandSquareSearchBinding(rootView, emptyView, firstColumnRecycler, layoutReset,
          listLayout, searchContentLayout, searchRecycler, secondColumnRecycler, tag, tvReset);
    }
    // getResourceName gives a package:type/entry string, so a missing tvReset yields a message
    // ending in id/tvReset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
