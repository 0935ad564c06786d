/*
 * Binds an inflated fragment_add_recruit_info layout: a ConstraintLayout root and eight children,
 * including a next button, a content EditText, a header, a role container and two TextViews. The
 * inflate overloads produce the root and pass it to bind. bind checks each ID in declaration order
 * and either builds the holder or throws, naming the first one missing.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class FragmentAddRecruitInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final FrameLayout delete;

  @NonNull
  public final EditText etRecruitContent;

  @NonNull
  public final HeaderActionView headerView;

  /**
   * Found through R.id.next and typed only as View. It is a separate lookup from btnNext, which is
   * a Button.
   */
  @NonNull
  public final View next;

  /**
   * Looked up by ID like the other children; the root ConstraintLayout is reachable only through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout recruitRole;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvTip;

  private FragmentAddRecruitInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull FrameLayout delete, @NonNull EditText etRecruitContent,
      @NonNull HeaderActionView headerView, @NonNull View next,
      @NonNull ConstraintLayout recruitRole, @NonNull TextView tvRole, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.delete = delete;
    this.etRecruitContent = etRecruitContent;
    this.headerView = headerView;
    this.next = next;
    this.recruitRole = recruitRole;
    this.tvRole = tvRole;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddRecruitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddRecruitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root for bind's cast. Attaching, if requested,
    // is done below.
    View root = inflater.inflate(R.layout.fragment_add_recruit_info, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddRecruitInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported by name.
    int id;
    // Breaking out of this labeled block on any null lookup skips the return and reaches the
    // throw, with id set to the failed ID.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.delete;
      FrameLayout delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.etRecruitContent;
      EditText etRecruitContent = rootView.findViewById(id);
      if (etRecruitContent == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderActionView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.next;
      View next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.recruitRole;
      ConstraintLayout recruitRole = rootView.findViewById(id);
      if (recruitRole == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = rootView.findViewById(id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // All eight lookups succeeded. The cast throws ClassCastException unless the root is a
      // ConstraintLayout.
      return new FragmentAddRecruitInfoBinding((ConstraintLayout) rootView, btnNext, delete,
          etRecruitContent, headerView, next, recruitRole, tvRole, tvTip);
    }
    // Example: if tvRole is absent, btnNext through recruitRole are found and the seventh lookup
    // breaks out with id equal to R.id.tvRole. The message then ends in ":id/tvRole", and tvTip is
    // not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
