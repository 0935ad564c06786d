/*
 * Binds a two-button layout with a LinearLayout root, exposing its cancel and delete text views.
 * inflate creates the view tree from the layout resource and passes it to bind. bind finds both
 * children by ID, cancel first and then delete, and throws a NullPointerException naming the first
 * one that is missing.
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

public final class FragmentDeleteImBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView deleteTv;

  /**
   * Only bind creates instances, so both button fields are non-null in any binding.
   */
  private FragmentDeleteImBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView deleteTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.deleteTv = deleteTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned. When attachToParent is true, the
    // caller must supply a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_delete_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteImBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so if both views were missing, the message would report
    // cancel_tv because it is checked first.
    int id;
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

      // Built only when both lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentDeleteImBinding((LinearLayout) rootView, cancelTv, deleteTv);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
