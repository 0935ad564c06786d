/*
 * Binds the fragment_user_argeement layout, a ConstraintLayout root with a LoadingView and a
 * WebView, to a holder of final references. inflate produces the root and passes it to bind, which
 * looks up both children by ID and throws naming the first one missing.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;

public final class FragmentUserArgeementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView agreeLoadingView;

  @NonNull
  public final WebView web;

  private FragmentUserArgeementBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView agreeLoadingView, @NonNull WebView web) {
    this.rootView = rootView;
    this.agreeLoadingView = agreeLoadingView;
    this.web = web;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserArgeementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserArgeementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root, which bind needs. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_user_argeement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserArgeementBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw below with id set to whichever lookup failed;
    // agreeLoadingView is checked before web.
    missingId: {
      id = R.id.agreeLoadingView;
      LoadingView agreeLoadingView = rootView.findViewById(id);
      if (agreeLoadingView == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      return new FragmentUserArgeementBinding((ConstraintLayout) rootView, agreeLoadingView, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
