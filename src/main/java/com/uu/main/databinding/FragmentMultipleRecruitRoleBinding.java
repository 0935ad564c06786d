/*
 * Binds the fragment_multiple_recruit_role layout: a ConstraintLayout root containing a
 * HeaderActionView, a LoadingView from com.uu.common.widget and a RecyclerView. Inflation and
 * binding are split, so a caller with an existing view can call bind alone, while inflate always
 * ends in bind. bind builds the instance only after all three ids resolve.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class FragmentMultipleRecruitRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderActionView header;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerRule;

  /**
   * Private; bind is the only caller and guarantees that the three views are non-null.
   */
  private FragmentMultipleRecruitRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderActionView header, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerRule) {
    this.rootView = rootView;
    this.header = header;
    this.loadingView = loadingView;
    this.recyclerRule = recyclerRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultipleRecruitRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultipleRecruitRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never handed to the inflater, which keeps the returned view the
    // ConstraintLayout root; the attachToParent flag is honoured by the addView below.
    View root = inflater.inflate(R.layout.fragment_multiple_recruit_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultipleRecruitRoleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // A layout that lacks header fails at the first lookup and names header, even if loadingView
    // and recyclerRule are also absent.
    missingId: {
      id = R.id.header;
      HeaderActionView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerRule;
      RecyclerView recyclerRule = rootView.findViewById(id);
      if (recyclerRule == null) {
        break missingId;
      }

      return new FragmentMultipleRecruitRoleBinding((ConstraintLayout) rootView, header,
          loadingView, recyclerRule);
    }
    // Converting the id to its resource name before throwing gives a message that points at the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
