/*
 * Binds item_topic_tag, a layout whose root is itself the tag TextView, so no child lookup is
 * needed. bind checks the root for null and casts it twice, once as the tag view and once as the
 * root, which leaves both fields pointing at the same object.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

/**
 * A view Binding class for the layout: item_topic_tag.xml
 */
public final class ItemTopicTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTopicTag;

  private ItemTopicTagBinding(@NonNull TextView rootView, @NonNull TextView tvTopicTag) {
    this.rootView = rootView;
    this.tvTopicTag = tvTopicTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topic_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicTagBinding bind(@NonNull View rootView) {
    // With no child to look up there is no missing-id branch, so a null root is the only failure
    // reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a TextView.
    TextView tvTopicTag = (TextView) rootView;

    return new ItemTopicTagBinding((TextView) rootView, tvTopicTag);
  }
}
