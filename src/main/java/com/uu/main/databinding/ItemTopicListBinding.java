/*
 * Binds the item_topic_list layout, whose ConstraintLayout root holds a FrameLayout, a
 * RecyclerView, a nested ConstraintLayout and a title TextView. Inflation always goes through
 * bind, which resolves the four children by id one after another and throws for the first missing
 * one. The immutable holder is built only when all four are found. Nothing here sets the
 * RecyclerView's adapter or layout manager, so the caller must configure it.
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
 * A view Binding class for the layout: item_topic_list.xml
 */
public final class ItemTopicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnShowNext;

  @NonNull
  public final RecyclerView recyclerGridTopic;

  /**
   * A nested ConstraintLayout, separate from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvTopicTitle;

  private ItemTopicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnShowNext, @NonNull RecyclerView recyclerGridTopic,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.btnShowNext = btnShowNext;
    this.recyclerGridTopic = recyclerGridTopic;
    this.titleLayout = titleLayout;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The lookup order btnShowNext, recyclerGridTopic, titleLayout, tvTopicTitle decides which id
    // is reported when several are absent. With only titleLayout and tvTopicTitle missing, the
    // break fires after the third lookup and the message names titleLayout.
    missingId: {
      id = R.id.btnShowNext;
      FrameLayout btnShowNext = rootView.findViewById(id);
      if (btnShowNext == null) {
        break missingId;
      }

      id = R.id.recyclerGridTopic;
      RecyclerView recyclerGridTopic = rootView.findViewById(id);
      if (recyclerGridTopic == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvTopicTitle;
      TextView tvTopicTitle = rootView.findViewById(id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so titleLayout and tvTopicTitle may be nested at
      // any depth; only the root itself must be a ConstraintLayout for this cast to succeed.
      return new ItemTopicListBinding((ConstraintLayout) rootView, btnShowNext, recyclerGridTopic,
          titleLayout, tvTopicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
