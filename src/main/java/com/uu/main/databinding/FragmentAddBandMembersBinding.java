/*
 * Binds an inflated fragment_add_band_members layout: a ConstraintLayout root plus nine named
 * children. These are a loading view, an add button, a FrameLayout, a search EditText, a header,
 * two plain views, a RecyclerView and a RelativeLayout. The inflate overloads produce the root and
 * hand it to bind. bind resolves the IDs in declaration order and either constructs the holder or
 * throws, naming the first ID it could not find.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class FragmentAddBandMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView addBandMemberLoadingView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final FrameLayout btnTip;

  @NonNull
  public final EditText etSearchTags;

  @NonNull
  public final HeaderActionView hearer;

  /**
   * Field names follow the layout IDs: icon_search becomes iconSearch, while camel-case IDs such
   * as btnAdd keep their form. Renaming an ID in the layout changes both the field and the R.id
   * constant bind uses.
   */
  @NonNull
  public final View iconSearch;

  /**
   * Declared only as View, so just View methods are available without a cast.
   */
  @NonNull
  public final View memberManager;

  @NonNull
  public final RecyclerView recyclerAddMembers;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * Receives every child already checked for null by bind; the constructor itself performs no
   * checks.
   */
  private FragmentAddBandMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView addBandMemberLoadingView, @NonNull Button btnAdd,
      @NonNull FrameLayout btnTip, @NonNull EditText etSearchTags,
      @NonNull HeaderActionView hearer, @NonNull View iconSearch, @NonNull View memberManager,
      @NonNull RecyclerView recyclerAddMembers, @NonNull RelativeLayout searchLayout) {
    this.rootView = rootView;
    this.addBandMemberLoadingView = addBandMemberLoadingView;
    this.btnAdd = btnAdd;
    this.btnTip = btnTip;
    this.etSearchTags = etSearchTags;
    this.hearer = hearer;
    this.iconSearch = iconSearch;
    this.memberManager = memberManager;
    this.recyclerAddMembers = recyclerAddMembers;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBandMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nowhere, leaving the root's layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBandMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root, which bind casts to ConstraintLayout.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_add_band_members, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBandMembersBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping construction, with id still naming the
    // view that was not found.
    missingId: {
      id = R.id.addBandMemberLoadingView;
      LoadingView addBandMemberLoadingView = rootView.findViewById(id);
      if (addBandMemberLoadingView == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnTip;
      FrameLayout btnTip = rootView.findViewById(id);
      if (btnTip == null) {
        break missingId;
      }

      id = R.id.etSearchTags;
      EditText etSearchTags = rootView.findViewById(id);
      if (etSearchTags == null) {
        break missingId;
      }

      id = R.id.hearer;
      HeaderActionView hearer = rootView.findViewById(id);
      if (hearer == null) {
        break missingId;
      }

      id = R.id.icon_search;
      View iconSearch = rootView.findViewById(id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.memberManager;
      View memberManager = rootView.findViewById(id);
      if (memberManager == null) {
        break missingId;
      }

      id = R.id.recyclerAddMembers;
      RecyclerView recyclerAddMembers = rootView.findViewById(id);
      if (recyclerAddMembers == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentAddBandMembersBinding((ConstraintLayout) rootView,
          addBandMemberLoadingView, btnAdd, btnTip, etSearchTags, hearer, iconSearch, memberManager,
          recyclerAddMembers, searchLayout);
    }
    // Example: if etSearchTags is absent, the first three lookups succeed and the fourth breaks
    // out with id equal to R.id.etSearchTags. The message then ends in ":id/etSearchTags", and
    // hearer and later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
