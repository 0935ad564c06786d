/*
 * Holds the views of the fragment_recruit_des layout: a complete button, a text input, a header,
 * two nested containers, and two text views named tvCount and tvTip. inflate creates the tree and
 * passes its root to bind. bind resolves all seven children by id before constructing the binding.
 * If any lookup returns null, it throws with that view's resource name, so callers never get a
 * binding with a null field.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class FragmentRecruitDesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final EditText etRecruit;

  @NonNull
  public final HeaderActionView headerView;

  /**
   * A ConstraintLayout resolved by id, unlike rootView, which is the view handed to bind.
   */
  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final RelativeLayout relate;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTip;

  private FragmentRecruitDesBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnComplete,
      @NonNull EditText etRecruit, @NonNull HeaderActionView headerView,
      @NonNull ConstraintLayout layout1, @NonNull RelativeLayout relate, @NonNull TextView tvCount,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.etRecruit = etRecruit;
    this.headerView = headerView;
    this.layout1 = layout1;
    this.relate = relate;
    this.tvCount = tvCount;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecruitDesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the caller places getRoot() wherever
    // it needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecruitDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recruit_des, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecruitDesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of checks decides which view is reported: btnComplete, etRecruit, headerView,
    // layout1, relate, tvCount, tvTip. The first null stops the search with id set to that view.
    missingId: {
      id = R.id.btnComplete;
      Button btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.etRecruit;
      EditText etRecruit = rootView.findViewById(id);
      if (etRecruit == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderActionView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.relate;
      RelativeLayout relate = rootView.findViewById(id);
      if (relate == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new FragmentRecruitDesBinding((ConstraintLayout) rootView, btnComplete, etRecruit,
          headerView, layout1, relate, tvCount, tvTip);
    }
    // Runs only after a break, turning the recorded id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
