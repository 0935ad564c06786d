/*
 * Holds the ConstraintLayout root of R.layout.activity_temp together with its one required child,
 * the FragmentContainerView with ID fragment_base. inflate builds the tree and always passes it to
 * bind. bind either returns a binding whose fields are all set or throws, so a returned binding
 * never holds a null view.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ActivityTempBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentBase;

  private ActivityTempBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentBase) {
    this.rootView = rootView;
    this.fragmentBase = fragmentBase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachment is done by hand just below.
    // Calling with attachToParent true and a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When the block is left, id still holds the ID that failed. The code after the block uses it
    // to name that exact view in the exception.
    missingId: {
      id = R.id.fragment_base;
      FragmentContainerView fragmentBase = rootView.findViewById(id);
      if (fragmentBase == null) {
        break missingId;
      }

      // Only reached when fragment_base was found. The root cast fails with ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new ActivityTempBinding((ConstraintLayout) rootView, fragmentBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
