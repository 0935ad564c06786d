/*
 * Inflates or wraps the header_topic_detail layout and keeps typed handles to its btnTopic and
 * tvTopicDetail text views under a ConstraintLayout root. Both inflate overloads end in bind,
 * which looks up each child below the root. It either builds the holder or throws, naming the
 * first view it could not find.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class HeaderTopicDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTopic;

  @NonNull
  public final TextView tvTopicDetail;

  private HeaderTopicDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnTopic, @NonNull TextView tvTopicDetail) {
    this.rootView = rootView;
    this.btnTopic = btnTopic;
    this.tvTopicDetail = tvTopicDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so the inflater uses parent only for the root's layout params.
    // The addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.header_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTopicDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to that view's id, and
    // the message below names it. For example, if btnTopic is found but tvTopicDetail is not, the
    // message carries tvTopicDetail's resource name.
    missingId: {
      id = R.id.btnTopic;
      TextView btnTopic = (TextView) rootView.findViewById(id);
      if (btnTopic == null) {
        break missingId;
      }

      id = R.id.tvTopicDetail;
      TextView tvTopicDetail = (TextView) rootView.findViewById(id);
      if (tvTopicDetail == null) {
        break missingId;
      }

      return new HeaderTopicDetailBinding((ConstraintLayout) rootView, btnTopic, tvTopicDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
