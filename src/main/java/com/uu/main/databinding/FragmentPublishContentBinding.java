/*
 * Binds the publish content layout, keeping its root ConstraintLayout and twelve child views in
 * final fields. Either inflate overload inflates the layout and delegates to bind. bind resolves
 * each child by id in declaration order and stops at the first missing one, throwing with its
 * resource name. Otherwise it builds the binding through the private constructor, and getRoot
 * later returns the root that bind cast.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;
import com.uu.main.widget.PublishEditText;
import com.uu.main.widget.PublishListView;

public final class FragmentPublishContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDraftBox;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final CheckBox checkRecord;

  /**
   * Held as a plain View, like divider2, so the lookup accepts whatever view class the layout uses
   * for this id.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final PublishEditText etContent;

  @NonNull
  public final HeaderActionView headerView;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final LinearLayout layoutMulRecord;

  @NonNull
  public final PublishListView publishView;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSelectCover;

  /**
   * Reached only from bind, after all twelve lookups have returned non-null views.
   */
  private FragmentPublishContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDraftBox, @NonNull Button btnPublish, @NonNull CheckBox checkRecord,
      @NonNull View divider1, @NonNull View divider2, @NonNull PublishEditText etContent,
      @NonNull HeaderActionView headerView, @NonNull ImageView ivVideoCover,
      @NonNull LinearLayout layoutMulRecord, @NonNull PublishListView publishView,
      @NonNull TextView tvRecord, @NonNull TextView tvSelectCover) {
    this.rootView = rootView;
    this.btnDraftBox = btnDraftBox;
    this.btnPublish = btnPublish;
    this.checkRecord = checkRecord;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.etContent = etContent;
    this.headerView = headerView;
    this.ivVideoCover = ivVideoCover;
    this.layoutMulRecord = layoutMulRecord;
    this.publishView = publishView;
    this.tvRecord = tvRecord;
    this.tvSelectCover = tvSelectCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object bind received, already checked to be a ConstraintLayout by the cast there.
    return rootView;
  }

  @NonNull
  public static FragmentPublishContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied through a container and
    // the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent, when non-null, only lets the root's
    // layout params be generated.
    View root = inflater.inflate(R.layout.fragment_publish_content, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPublishContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break from any lookup exits to the throw; the block cannot finish normally because it ends
    // in a return.
    missingId: {
      id = R.id.btnDraftBox;
      Button btnDraftBox = rootView.findViewById(id);
      if (btnDraftBox == null) {
        break missingId;
      }

      id = R.id.btnPublish;
      Button btnPublish = rootView.findViewById(id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.checkRecord;
      CheckBox checkRecord = rootView.findViewById(id);
      if (checkRecord == null) {
        break missingId;
      }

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

      id = R.id.etContent;
      // The declared type drives findViewById's cast, so a view of another class with this id
      // throws ClassCastException rather than being reported as missing.
      PublishEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderActionView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivVideoCover;
      ImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.layoutMulRecord;
      LinearLayout layoutMulRecord = rootView.findViewById(id);
      if (layoutMulRecord == null) {
        break missingId;
      }

      id = R.id.publishView;
      PublishListView publishView = rootView.findViewById(id);
      if (publishView == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvSelectCover;
      TextView tvSelectCover = rootView.findViewById(id);
      if (tvSelectCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentPublishContentBinding((ConstraintLayout) rootView, btnDraftBox, btnPublish,
          checkRecord, divider1, divider2, etContent, headerView, ivVideoCover, layoutMulRecord,
          publishView, tvRecord, tvSelectCover);
    }
    // Example: if checkRecord were absent, both buttons resolve and id is left at the checkRecord
    // id, so the message ends in id/checkRecord. The nine lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
