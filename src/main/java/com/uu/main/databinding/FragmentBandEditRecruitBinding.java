/*
 * Binds the fragment_band_edit_recruit layout to typed fields: a button, an EditText, a header,
 * the nested layoutContent ConstraintLayout, a LinearLayout named top, and three text views.
 * inflate makes the tree and always finishes through bind. bind resolves the eight ids in a fixed
 * order and builds the holder only when every lookup succeeds. getRoot exposes the outer
 * ConstraintLayout, which is a separate reference from layoutContent even though both share that
 * type.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class FragmentBandEditRecruitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final EditText etRecruit;

  @NonNull
  public final HeaderActionView headerView;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRecruit;

  @NonNull
  public final TextView tvTip;

  /**
   * Private and reached only from bind, so every argument has already been checked for null.
   */
  private FragmentBandEditRecruitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEdit, @NonNull EditText etRecruit, @NonNull HeaderActionView headerView,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout top,
      @NonNull TextView tvCount, @NonNull TextView tvRecruit, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.etRecruit = etRecruit;
    this.headerView = headerView;
    this.layoutContent = layoutContent;
    this.top = top;
    this.tvCount = tvCount;
    this.tvRecruit = tvRecruit;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBandEditRecruitBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with no parent, so the tree is neither attached nor given container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBandEditRecruitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root for bind to search.
    // Attaching is done below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_band_edit_recruit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBandEditRecruitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnEdit;
      // Lookups run in the order btnEdit, etRecruit, headerView, layoutContent, top, tvCount,
      // tvRecruit, tvTip. The first null ends the block, and the later ids are skipped.
      Button btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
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

      id = R.id.layoutContent;
      // Looked up by id like the others, so a view of any type with this id that is not a
      // ConstraintLayout throws ClassCastException on assignment, rather than returning null.
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvRecruit;
      TextView tvRecruit = rootView.findViewById(id);
      if (tvRecruit == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's outer element is a
      // ConstraintLayout.
      return new FragmentBandEditRecruitBinding((ConstraintLayout) rootView, btnEdit, etRecruit,
          headerView, layoutContent, top, tvCount, tvRecruit, tvTip);
    }
    // If, for example, top and tvTip are both absent, the break happens at top. The message then
    // names top, and tvTip is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
