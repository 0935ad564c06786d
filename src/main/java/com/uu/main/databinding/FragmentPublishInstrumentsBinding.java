/*
 * Binds the publish instruments layout to its root ConstraintLayout and four child views held in
 * final fields. bind is the only way an instance is built, called directly or through the inflate
 * overloads. It throws on the first child id it cannot find.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class FragmentPublishInstrumentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field and id are both spelled hearer, so renaming one without the other breaks the lookup.
   */
  @NonNull
  public final HeaderActionView hearer;

  @NonNull
  public final LinearLayout layoutAdd;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerInstrument;

  private FragmentPublishInstrumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderActionView hearer, @NonNull LinearLayout layoutAdd,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerInstrument) {
    this.rootView = rootView;
    this.hearer = hearer;
    this.layoutAdd = layoutAdd;
    this.loadingView = loadingView;
    this.recyclerInstrument = recyclerInstrument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishInstrumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and gets no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishInstrumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the parent only supplies layout params; attaching happens through
    // addView when requested.
    View root = inflater.inflate(R.layout.fragment_publish_instruments, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishInstrumentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Only a break reaches the throw after this block; the return at its end runs once all four
    // views are found.
    missingId: {
      id = R.id.hearer;
      HeaderActionView hearer = rootView.findViewById(id);
      if (hearer == null) {
        break missingId;
      }

      id = R.id.layoutAdd;
      LinearLayout layoutAdd = rootView.findViewById(id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerInstrument;
      RecyclerView recyclerInstrument = rootView.findViewById(id);
      if (recyclerInstrument == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new FragmentPublishInstrumentsBinding((ConstraintLayout) rootView, hearer, layoutAdd,
          loadingView, recyclerInstrument);
    }
    // Example: with layoutAdd absent, hearer resolves and the break leaves id at the layoutAdd id,
    // so the message ends in id/layoutAdd. loadingView and recyclerInstrument are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
