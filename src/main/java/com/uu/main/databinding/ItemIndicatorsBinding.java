/*
 * Holds direct references to the views of the item_indicators layout so callers reach them without
 * repeated lookups. Each inflate overload builds the view tree and passes it to bind, which finds
 * each child by id, checks it and builds the holder. bind can also be used alone on a tree that
 * was inflated elsewhere. The root field and getRoot both return the same ConstraintLayout object.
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

public final class ItemIndicatorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textView;

  /**
   * Private, so bind is the only way to get an instance, and every field of any instance is
   * non-null.
   */
  private ItemIndicatorsBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull ConstraintLayout root, @NonNull TextView textView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndicatorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndicatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a non-null parent only supplies layout params and the
    // explicit addView does the attaching. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_indicators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndicatorsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      // The root field is the top view itself, not a lookup result; the cast throws
      // ClassCastException if the layout's top view is another type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ItemIndicatorsBinding((ConstraintLayout) rootView, bottomView, root, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
