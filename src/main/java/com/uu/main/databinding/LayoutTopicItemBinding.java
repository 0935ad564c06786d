/*
 * Binds layout_topic_item, exposing an ImageView and a TextView beneath a ConstraintLayout root.
 * The inflate overloads create the tree and pass it to bind. bind resolves ivTopic and then
 * tvTopicPopularity, and returns a binding only if both exist; otherwise it throws with the first
 * missing id's name.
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

public final class LayoutTopicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final TextView tvTopicPopularity;

  private LayoutTopicItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTopic,
      @NonNull TextView tvTopicPopularity) {
    this.rootView = rootView;
    this.ivTopic = ivTopic;
    this.tvTopicPopularity = tvTopicPopularity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to generate layout params
    // from, and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params while leaving the attach
    // decision to the flag below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If ivTopic exists but tvTopicPopularity does not, id is left as R.id.tvTopicPopularity when
    // control leaves the block.
    missingId: {
      id = R.id.ivTopic;
      ImageView ivTopic = rootView.findViewById(id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.tvTopicPopularity;
      TextView tvTopicPopularity = rootView.findViewById(id);
      if (tvTopicPopularity == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new LayoutTopicItemBinding((ConstraintLayout) rootView, ivTopic, tvTopicPopularity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing id, not its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
