/*
 * Wraps the inflated fragment_detail_more layout, whose root must be a LinearLayout, and holds
 * three TextViews found below that root as final fields. Callers either use one of the inflate
 * overloads, which end in bind, or call bind on a view that is already inflated. bind is the only
 * place an instance is built.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class FragmentDetailMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final TextView shareTv;

  /**
   * Private, so every instance comes from bind, after all three views were found non-null.
   */
  private FragmentDetailMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView deleteTv, @NonNull TextView shareTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.deleteTv = deleteTv;
    this.shareTv = shareTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still
    // supplies its layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_detail_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailMoreBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the return, with id still holding the ID
    // that was not found.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = (TextView) rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = (TextView) rootView.findViewById(id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = (TextView) rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new FragmentDetailMoreBinding((LinearLayout) rootView, cancelTv, deleteTv, shareTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
