/*
 * Gives typed, final access to the list, refresh wrapper and title views of the fragment_black_num
 * layout, whose root is a RelativeLayout. inflate builds the layout and passes its root to bind,
 * which can also be called on a tree inflated elsewhere. bind looks up the three ids in a fixed
 * order and throws at the first one that is not found.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uu.main.R;
import com.uu.main.widget.CommonTitle;

public final class FragmentBlackNumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView blackRv;

  @NonNull
  public final SmartRefreshLayout blackSrl;

  @NonNull
  public final CommonTitle commonTitle;

  /**
   * Reached only from bind, once all three views are found.
   */
  private FragmentBlackNumBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView blackRv,
      @NonNull SmartRefreshLayout blackSrl, @NonNull CommonTitle commonTitle) {
    this.rootView = rootView;
    this.blackRv = blackRv;
    this.blackSrl = blackSrl;
    this.commonTitle = commonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlackNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlackNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the RelativeLayout root; any
    // attaching happens afterwards by hand.
    View root = inflater.inflate(R.layout.fragment_black_num, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlackNumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each search, so with black_srl missing, for example, the break leaves
    // id equal to R.id.black_srl.
    missingId: {
      id = R.id.black_rv;
      RecyclerView blackRv = rootView.findViewById(id);
      if (blackRv == null) {
        break missingId;
      }

      id = R.id.black_srl;
      SmartRefreshLayout blackSrl = rootView.findViewById(id);
      if (blackSrl == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentBlackNumBinding((RelativeLayout) rootView, blackRv, blackSrl,
          commonTitle);
    }
    // The message carries the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
