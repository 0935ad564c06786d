/*
 * Binds activity_instrument1, giving typed access to seven child views found by id, plus the root
 * itself under the field layout_2. bind resolves the children in a fixed order (edit, header,
 * icInstrument1, loadingView, recyclerView, relative, tvBrand1) and stops at the first missing
 * one, reporting its resource name. The root needs no lookup, so getRoot() and layout_2 return the
 * same ConstraintLayout.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.ConflictRecyclerView;
import com.uu.main.widget.IconBackButton;
import com.uu.main.widget.IconEditButton;

public final class ActivityInstrument1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconEditButton edit;

  @NonNull
  public final IconBackButton header;

  @NonNull
  public final ImageView icInstrument1;

  /**
   * This is the same object that getRoot() returns. bind fills it from the root rather than from a
   * findViewById call.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ConflictRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView tvBrand1;

  /**
   * Stores its arguments without checks. It is private, so instances come only from bind, after
   * all of its lookups have succeeded.
   */
  private ActivityInstrument1Binding(@NonNull ConstraintLayout rootView,
      @NonNull IconEditButton edit, @NonNull IconBackButton header,
      @NonNull ImageView icInstrument1, @NonNull ConstraintLayout layout2,
      @NonNull LoadingView loadingView, @NonNull ConflictRecyclerView recyclerView,
      @NonNull RelativeLayout relative, @NonNull TextView tvBrand1) {
    this.rootView = rootView;
    this.edit = edit;
    this.header = header;
    this.icInstrument1 = icInstrument1;
    this.layout_2 = layout2;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.relative = relative;
    this.tvBrand1 = tvBrand1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstrument1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstrument1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_instrument1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstrument1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edit;
      IconEditButton edit = (IconEditButton) rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.header;
      IconBackButton header = (IconBackButton) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icInstrument1;
      ImageView icInstrument1 = (ImageView) rootView.findViewById(id);
      if (icInstrument1 == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so this step cannot take the
      // missing-view path. id still holds R.id.icInstrument1 here and is overwritten by the next
      // lookup.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The found view is cast to ConflictRecyclerView. If the layout declares a different class
      // under this id, a ClassCastException is thrown instead of the missing-view
      // NullPointerException.
      ConflictRecyclerView recyclerView = (ConflictRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = (RelativeLayout) rootView.findViewById(id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.tvBrand1;
      TextView tvBrand1 = (TextView) rootView.findViewById(id);
      if (tvBrand1 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root appears twice in the argument
      // list, once as rootView and once as layout2.
      return new ActivityInstrument1Binding((ConstraintLayout) rootView, edit, header, icInstrument1,
          layout2, loadingView, recyclerView, relative, tvBrand1);
    }
    // getResourceName turns the integer id into its package:type/name form. For example, a layout
    // without tvBrand1 yields a message ending in id/tvBrand1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
