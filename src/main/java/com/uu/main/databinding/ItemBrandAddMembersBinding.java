/*
 * Binds a list-row layout rooted at a ConstraintLayout to five child views: a header image, three
 * text views and a plain View. inflate builds the layout from its resource and then calls bind,
 * and bind can also be used directly on an already inflated row. bind checks the five ids in order
 * and throws on the first missing one, so every field of a returned binding is set.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemBrandAddMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final View viewCheck;

  /**
   * Private; bind is the only caller and passes only views that were already found.
   */
  private ItemBrandAddMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeader, @NonNull TextView tvFans, @NonNull TextView tvName,
      @NonNull TextView tvRule, @NonNull View viewCheck) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvFans = tvFans;
    this.tvName = tvName;
    this.tvRule = tvRule;
    this.viewCheck = viewCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandAddMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandAddMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching depends only on attachToParent; the parent still
    // gives the root its layout params.
    View root = inflater.inflate(R.layout.item_brand_add_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandAddMembersBinding bind(@NonNull View rootView) {
    int id;
    // A break from here jumps straight to the exception code, and id names the view whose lookup
    // returned null.
    missingId: {
      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      // Last lookup. If ivHeader through tvRule are all present but this one is not, the message
      // names viewCheck.
      id = R.id.viewCheck;
      View viewCheck = rootView.findViewById(id);
      if (viewCheck == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout.
      return new ItemBrandAddMembersBinding((ConstraintLayout) rootView, ivHeader, tvFans, tvName,
          tvRule, viewCheck);
    }
    // Turns the id that failed into its resource name, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
