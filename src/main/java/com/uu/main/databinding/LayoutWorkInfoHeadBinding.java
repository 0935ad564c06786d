/*
 * Maps layout_work_info_head onto final fields: a ConstraintLayout root holding a FocusView, a
 * HeaderView and name and time TextViews. inflate builds the tree and hands it to bind. bind looks
 * up the four ids in order and either constructs the binding or throws NullPointerException naming
 * the first id that is absent.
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
import com.uu.main.widget.FocusView;
import com.uu.main.widget.HeaderView;

public final class LayoutWorkInfoHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FocusView focusView;

  @NonNull
  public final HeaderView headIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Reached only from bind, once all four views have been found.
   */
  private LayoutWorkInfoHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull FocusView focusView, @NonNull HeaderView headIv, @NonNull TextView nameTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.focusView = focusView;
    this.headIv = headIv;
    this.nameTv = nameTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkInfoHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkInfoHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent so it receives matching layout params, and it is
    // attached by addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_work_info_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkInfoHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If name_tv is missing, id still equals R.id.name_tv when control reaches the throw, even
    // though focus_view and head_iv were found first.
    missingId: {
      id = R.id.focus_view;
      FocusView focusView = rootView.findViewById(id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.head_iv;
      HeaderView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new LayoutWorkInfoHeadBinding((ConstraintLayout) rootView, focusView, headIv, nameTv,
          timeTv);
    }
    // Runs only after a break, so id is always one of the four ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
