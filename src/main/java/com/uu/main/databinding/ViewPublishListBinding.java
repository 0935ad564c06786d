/*
 * Wraps the views of the view_publish_list layout in typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the tree unattached, optionally add it to
 * a parent, and pass the root to bind. bind looks up every required id in a fixed order and either
 * builds the holder or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout, because bind casts it to one. Nothing here is changed after construction, so
 * one instance stays tied to one inflated tree.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

/**
 * Instances exist only through bind, since the constructor is private, so every field is backed by
 * a lookup that succeeded.
 */
public final class ViewPublishListBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget with this id satisfies bind, but callers get only View
   * methods without a cast of their own.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View layoutEndInstruments;

  @NonNull
  public final View layoutEndTags;

  @NonNull
  public final View layoutEndUsers;

  /**
   * FrameLayout-typed fields fail in bind with a ClassCastException, not the missing-view error,
   * if the view with that id is another class.
   */
  @NonNull
  public final FrameLayout layoutInstruments;

  @NonNull
  public final FrameLayout layoutTags;

  @NonNull
  public final FrameLayout layoutUsers;

  @NonNull
  public final FrameLayout nextInstrument;

  @NonNull
  public final FrameLayout nextTags;

  @NonNull
  public final FrameLayout nextUser;

  @NonNull
  public final RecyclerView recyclerInstrument;

  @NonNull
  public final RecyclerView recyclerMans;

  @NonNull
  public final RecyclerView recyclerTags;

  @NonNull
  public final TextView tvInstrument;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvTag;

  /**
   * Stores the references without checking them; bind has already rejected null for each one.
   */
  private ViewPublishListBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull View layoutEndInstruments, @NonNull View layoutEndTags,
      @NonNull View layoutEndUsers, @NonNull FrameLayout layoutInstruments,
      @NonNull FrameLayout layoutTags, @NonNull FrameLayout layoutUsers,
      @NonNull FrameLayout nextInstrument, @NonNull FrameLayout nextTags,
      @NonNull FrameLayout nextUser, @NonNull RecyclerView recyclerInstrument,
      @NonNull RecyclerView recyclerMans, @NonNull RecyclerView recyclerTags,
      @NonNull TextView tvInstrument, @NonNull TextView tvNotify, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.layoutEndInstruments = layoutEndInstruments;
    this.layoutEndTags = layoutEndTags;
    this.layoutEndUsers = layoutEndUsers;
    this.layoutInstruments = layoutInstruments;
    this.layoutTags = layoutTags;
    this.layoutUsers = layoutUsers;
    this.nextInstrument = nextInstrument;
    this.nextTags = nextTags;
    this.nextUser = nextUser;
    this.recyclerInstrument = recyclerInstrument;
    this.recyclerMans = recyclerMans;
    this.recyclerTags = recyclerTags;
    this.tvInstrument = tvInstrument;
    this.tvNotify = tvNotify;
    this.tvTag = tvTag;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use constraint APIs
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to build LayoutParams from, so the root's
   * layout_ attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static ViewPublishListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, because inflate with attach true returns the parent rather
    // than the new root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.view_publish_list, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree that is already inflated; findViewById searches rootView and all of its
   * descendants.
   */
  @NonNull
  public static ViewPublishListBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // Any break leaves the block with id set to the lookup that failed, and only a complete set of
    // lookups reaches the return inside it. For example, if divider1 and divider2 are found but
    // layoutEndInstruments is not, id holds R.id.layoutEndInstruments when control reaches the
    // throw.
    missingId: {
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.layoutEndInstruments;
      View layoutEndInstruments = rootView.findViewById(id);
      if (layoutEndInstruments == null) {
        break missingId;
      }

      id = R.id.layoutEndTags;
      View layoutEndTags = rootView.findViewById(id);
      if (layoutEndTags == null) {
        break missingId;
      }

      id = R.id.layoutEndUsers;
      View layoutEndUsers = rootView.findViewById(id);
      if (layoutEndUsers == null) {
        break missingId;
      }

      id = R.id.layoutInstruments;
      FrameLayout layoutInstruments = rootView.findViewById(id);
      if (layoutInstruments == null) {
        break missingId;
      }

      id = R.id.layoutTags;
      FrameLayout layoutTags = rootView.findViewById(id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.layoutUsers;
      FrameLayout layoutUsers = rootView.findViewById(id);
      if (layoutUsers == null) {
        break missingId;
      }

      id = R.id.nextInstrument;
      FrameLayout nextInstrument = rootView.findViewById(id);
      if (nextInstrument == null) {
        break missingId;
      }

      id = R.id.nextTags;
      FrameLayout nextTags = rootView.findViewById(id);
      if (nextTags == null) {
        break missingId;
      }

      id = R.id.nextUser;
      FrameLayout nextUser = rootView.findViewById(id);
      if (nextUser == null) {
        break missingId;
      }

      id = R.id.recyclerInstrument;
      RecyclerView recyclerInstrument = rootView.findViewById(id);
      if (recyclerInstrument == null) {
        break missingId;
      }

      id = R.id.recyclerMans;
      RecyclerView recyclerMans = rootView.findViewById(id);
      if (recyclerMans == null) {
        break missingId;
      }

      id = R.id.recyclerTags;
      RecyclerView recyclerTags = rootView.findViewById(id);
      if (recyclerTags == null) {
        break missingId;
      }

      id = R.id.tvInstrument;
      TextView tvInstrument = rootView.findViewById(id);
      if (tvInstrument == null) {
        break missingId;
      }

      id = R.id.tvNotify;
      TextView tvNotify = rootView.findViewById(id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a ConstraintLayout, even when all 17
      // children were found.
      return new ViewPublishListBinding((ConstraintLayout) rootView, divider1, divider2,
          layoutEndInstruments, layoutEndTags, layoutEndUsers, layoutInstruments, layoutTags,
          layoutUsers, nextInstrument, nextTags, nextUser, recyclerInstrument, recyclerMans,
          recyclerTags, tvInstrument, tvNotify, tvTag);
    }
    // getResourceName gives the package:type/entry form, such as package:id/tvTag, so the message
    // names the view in the layout's own terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
