/*
 * Wraps the fragment_microphone_use layout, giving callers typed references to its six child views
 * and its ConstraintLayout root. Both inflate overloads end in bind, and bind can also take a view
 * tree that is already inflated. bind builds an instance only after every id lookup returns a
 * view, so the public fields are final and never null.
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

public final class FragmentMicrophoneUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final View ear;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so an instance exists only once bind has found all six views.
   */
  private FragmentMicrophoneUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView confirmTv, @NonNull View ear,
      @NonNull View line, @NonNull View line1, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.ear = ear;
    this.line = line;
    this.line1 = line1;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMicrophoneUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMicrophoneUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params and the addView
    // below does the attaching; attachToParent true with a null parent therefore fails there.
    View root = inflater.inflate(R.layout.fragment_microphone_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMicrophoneUseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first miss breaks out of this block to the error path;
    // if confirm_tv and title_tv were both absent, only confirm_tv would be named.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.ear;
      View ear = rootView.findViewById(id);
      if (ear == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentMicrophoneUseBinding((ConstraintLayout) rootView, cancelTv, confirmTv,
          ear, line, line1, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
