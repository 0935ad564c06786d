/*
 * Gives typed access to the views of the fragment_im_group_default layout: a CommonTitle, a
 * divider, an exit-group TextView, the msgNoCb Button, a RecyclerView, and two containers,
 * seeAllLl and setTopRl. Callers use inflate, which passes the new root to bind, or call bind on a
 * view that already exists. bind finds each of the seven children by ID in order and builds the
 * instance only when every lookup succeeds. The first missing ID ends the search with a
 * NullPointerException naming it. The root is cast to ConstraintLayout.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.CommonTitle;

public final class FragmentImGroupDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  /**
   * Typed as plain View, so only View methods are available on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView exitGroupTv;

  /**
   * Declared as Button, and bind's lookup assigns the found view to that type.
   */
  @NonNull
  public final Button msgNoCb;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout seeAllLl;

  @NonNull
  public final RelativeLayout setTopRl;

  private FragmentImGroupDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull View divider, @NonNull TextView exitGroupTv,
      @NonNull Button msgNoCb, @NonNull RecyclerView recycler, @NonNull LinearLayout seeAllLl,
      @NonNull RelativeLayout setTopRl) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.divider = divider;
    this.exitGroupTv = exitGroupTv;
    this.msgNoCb = msgNoCb;
    this.recycler = recycler;
    this.seeAllLl = seeAllLl;
    this.setTopRl = setTopRl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImGroupDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImGroupDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the layout root; attaching is then done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_im_group_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImGroupDefaultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the ID being looked up, so a break leaves it on the first view not found. For
    // example, if common_title and divider resolve but exit_group_tv does not, id is
    // R.id.exit_group_tv.
    missingId: {
      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.exit_group_tv;
      TextView exitGroupTv = rootView.findViewById(id);
      if (exitGroupTv == null) {
        break missingId;
      }

      id = R.id.msg_no_cb;
      Button msgNoCb = rootView.findViewById(id);
      if (msgNoCb == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.see_all_ll;
      LinearLayout seeAllLl = rootView.findViewById(id);
      if (seeAllLl == null) {
        break missingId;
      }

      id = R.id.set_top_rl;
      RelativeLayout setTopRl = rootView.findViewById(id);
      if (setTopRl == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentImGroupDefaultBinding((ConstraintLayout) rootView, commonTitle, divider,
          exitGroupTv, msgNoCb, recycler, seeAllLl, setTopRl);
    }
    // getResourceName gives the full package:type/entry name for id, which the exception message
    // below uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
