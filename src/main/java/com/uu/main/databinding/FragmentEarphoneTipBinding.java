/*
 * Maps the fragment_earphone_tip layout onto final fields: a ConstraintLayout root, two TextViews
 * and two views kept as plain View. Inflating and binding follow one path, from inflate to an
 * optional addView to bind. bind checks the four views in declaration order before calling the
 * private constructor.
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

public final class FragmentEarphoneTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final View ear;

  @NonNull
  public final View line;

  @NonNull
  public final TextView topTv;

  private FragmentEarphoneTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmTv, @NonNull View ear, @NonNull View line,
      @NonNull TextView topTv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.ear = ear;
    this.line = line;
    this.topTv = topTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarphoneTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root is left detached and has no layout
    // parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarphoneTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_earphone_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarphoneTipBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.confirm_tv;
      TextView confirmTv = (TextView) rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.ear;
      // ear and line are stored as plain View, so their lookups skip the cast that the TextView
      // lookups need.
      View ear = rootView.findViewById(id);
      if (ear == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = (TextView) rootView.findViewById(id);
      if (topTv == null) {
        break missingId;
      }

      // Getting here means all four lookups returned non-null. The root cast to ConstraintLayout
      // still throws ClassCastException if bind was given a view of another class.
      return new FragmentEarphoneTipBinding((ConstraintLayout) rootView, confirmTv, ear, line,
          topTv);
    }
    // For example, if line is absent, the break leaves id equal to R.id.line, and the exception
    // message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
