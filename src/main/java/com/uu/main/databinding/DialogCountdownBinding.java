/*
 * Binds the dialog_countdown layout, whose LinearLayout root contains a RecyclerView. inflate
 * creates the tree and hands it to bind, which checks the one required child before building the
 * instance.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class DialogCountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView countdownRecyclerView;

  @NonNull
  public final LinearLayout root;

  private DialogCountdownBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView countdownRecyclerView, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.countdownRecyclerView = countdownRecyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountdownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.countdownRecyclerView;
      RecyclerView countdownRecyclerView = rootView.findViewById(id);
      if (countdownRecyclerView == null) {
        break missingId;
      }

      // The public root field is the same object as rootView cast to LinearLayout, so getRoot()
      // and root always return one view. A root of another type throws ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      return new DialogCountdownBinding((LinearLayout) rootView, countdownRecyclerView, root);
    }
    // Only countdownRecyclerView can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
