/*
 * Binds the fragment_head_pic layout, giving direct access to a change TextView, a CommonTitle,
 * the frameLayoutFl container and the headIv ImageView. Calls go from inflate to bind. bind
 * searches the root's tree for each ID in turn and creates the binding only if all four are found.
 * A missing view stops the search, and bind throws with that view's resource name. The root is
 * cast to RelativeLayout.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.CommonTitle;

public final class FragmentHeadPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changeTv;

  @NonNull
  public final CommonTitle commonTitle;

  /**
   * Typed as RelativeLayout, matching the cast made for it in bind.
   */
  @NonNull
  public final RelativeLayout frameLayoutFl;

  @NonNull
  public final ImageView headIv;

  private FragmentHeadPicBinding(@NonNull RelativeLayout rootView, @NonNull TextView changeTv,
      @NonNull CommonTitle commonTitle, @NonNull RelativeLayout frameLayoutFl,
      @NonNull ImageView headIv) {
    this.rootView = rootView;
    this.changeTv = changeTv;
    this.commonTitle = commonTitle;
    this.frameLayoutFl = frameLayoutFl;
    this.headIv = headIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeadPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeadPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the result is always the layout root; attaching happens by
    // addView below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_head_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeadPicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run change_tv, common_title, frameLayout_fl, head_iv; id keeps the last ID tried, so
    // after a break it names the first view not found.
    missingId: {
      id = R.id.change_tv;
      TextView changeTv = rootView.findViewById(id);
      if (changeTv == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.frameLayout_fl;
      RelativeLayout frameLayoutFl = rootView.findViewById(id);
      if (frameLayoutFl == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      // All lookups succeeded; the root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new FragmentHeadPicBinding((RelativeLayout) rootView, changeTv, commonTitle,
          frameLayoutFl, headIv);
    }
    // The thrown message uses the full resource name that getResourceName gives for id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
