/*
 * Gives typed access to the four views of the pop_band_square_result layout, rooted at a
 * ConstraintLayout. inflate builds the tree without attaching it, adds it to the parent only on
 * request, and hands the root to bind. bind finds each view by ID in a fixed order and either
 * builds the instance through the private constructor or throws, naming the first missing ID.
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

public final class PopBandSquareResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so bind accepts any view class under emptyView; callers need a cast
   * to reach type-specific methods.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView firstColumnRecycler;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final RecyclerView secondColumnRecycler;

  private PopBandSquareResultBinding(@NonNull ConstraintLayout rootView, @NonNull View emptyView,
      @NonNull RecyclerView firstColumnRecycler, @NonNull ConstraintLayout listLayout,
      @NonNull RecyclerView secondColumnRecycler) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.firstColumnRecycler = firstColumnRecycler;
    this.listLayout = listLayout;
    this.secondColumnRecycler = secondColumnRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBandSquareResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached, and its layout
    // attributes get no parent to produce layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBandSquareResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.pop_band_square_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBandSquareResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is overwritten before each lookup. For example, if emptyView and firstColumnRecycler are
    // found but listLayout is not, the break leaves id holding listLayout's ID.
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

      id = R.id.listLayout;
      ConstraintLayout listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.secondColumnRecycler;
      RecyclerView secondColumnRecycler = rootView.findViewById(id);
      if (secondColumnRecycler == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout, for example
      // when bind is called on some other container.
      return new PopBandSquareResultBinding((ConstraintLayout) rootView, emptyView,
          firstColumnRecycler, listLayout, secondColumnRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
