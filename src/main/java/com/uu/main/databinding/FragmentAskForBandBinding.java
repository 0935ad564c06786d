/*
 * Binds the fragment_ask_for_band layout to typed references. inflate builds the view tree from
 * that layout and passes its root to bind, which finds the five required text views before it
 * constructs the holder. Callers read the views through the public final fields and install
 * getRoot as the content view. Each field is set once in the private constructor, so a returned
 * instance never holds a null view.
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

public final class FragmentAskForBandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bigView;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final TextView recruitPreTv;

  @NonNull
  public final TextView roleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Reached only from bind, after every lookup has found its view.
   */
  private FragmentAskForBandBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bigView, @NonNull TextView desTv, @NonNull TextView recruitPreTv,
      @NonNull TextView roleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bigView = bigView;
    this.desTv = desTv;
    this.recruitPreTv = recruitPreTv;
    this.roleTv = roleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAskForBandBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAskForBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, and the parent only
    // supplies layout parameters; attaching is done by hand below. If attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_ask_for_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAskForBandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bigView;
      TextView bigView = rootView.findViewById(id);
      if (bigView == null) {
        break missingId;
      }

      id = R.id.des_tv;
      TextView desTv = rootView.findViewById(id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.recruit_pre_tv;
      TextView recruitPreTv = rootView.findViewById(id);
      if (recruitPreTv == null) {
        break missingId;
      }

      id = R.id.role_tv;
      TextView roleTv = rootView.findViewById(id);
      if (roleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top element is a ConstraintLayout.
      return new FragmentAskForBandBinding((ConstraintLayout) rootView, bigView, desTv,
          recruitPreTv, roleTv, titleTv);
    }
    // Only a break reaches here, so id is the first lookup that failed; with bigView present and
    // des_tv absent, the message names des_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
