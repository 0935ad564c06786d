/*
 * Wraps the layout_join_band tree, exposing its ConstraintLayout root and the TextView bigView.
 * The inflate overloads and bind share one path: every binding is built by bind from a root view.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class LayoutJoinBandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bigView;

  private LayoutJoinBandBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bigView) {
    this.rootView = rootView;
    this.bigView = bigView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJoinBandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJoinBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps the root's layout attributes. When
    // attachToParent is true, addView attaches the root afterwards, so this call returns the
    // layout root itself.
    View root = inflater.inflate(R.layout.layout_join_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJoinBandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bigView;
      TextView bigView = rootView.findViewById(id);
      if (bigView == null) {
        break missingId;
      }

      return new LayoutJoinBandBinding((ConstraintLayout) rootView, bigView);
    }
    // Reached only when bigView was not found. The message carries the resource name of that id,
    // not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
