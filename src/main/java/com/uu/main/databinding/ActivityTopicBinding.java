/*
 * Binds R.layout.activity_topic, a LinearLayout root with four required children: a FrameLayout
 * btnShare, a TextView btnTopic, a HeaderActionView header and a TextView tvTopicDetail. Callers
 * create it through an inflate overload or through bind on an existing tree. bind checks the four
 * IDs in order and either returns a fully filled binding or throws, naming the first ID it could
 * not find.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class ActivityTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as FrameLayout, so the view at btnShare must be a FrameLayout or subclass for bind's
   * assignment to succeed.
   */
  @NonNull
  public final FrameLayout btnShare;

  /**
   * Typed as TextView, so any TextView subclass at ID btnTopic, such as a Button, also binds.
   */
  @NonNull
  public final TextView btnTopic;

  @NonNull
  public final HeaderActionView header;

  @NonNull
  public final TextView tvTopicDetail;

  private ActivityTopicBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnShare,
      @NonNull TextView btnTopic, @NonNull HeaderActionView header,
      @NonNull TextView tvTopicDetail) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.btnTopic = btnTopic;
    this.header = header;
    this.tvTopicDetail = tvTopicDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the root detached while still taking layout params from the
    // parent. The following addView attaches it only on request, and it needs a non-null parent in
    // that case.
    View root = inflater.inflate(R.layout.activity_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id carries the ID
    // that failed out of the block.
    missingId: {
      id = R.id.btnShare;
      FrameLayout btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnTopic;
      TextView btnTopic = rootView.findViewById(id);
      if (btnTopic == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderActionView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tvTopicDetail;
      TextView tvTopicDetail = rootView.findViewById(id);
      if (tvTopicDetail == null) {
        break missingId;
      }

      // All four views were found by this point. The root cast assumes the layout's top element is
      // a LinearLayout.
      return new ActivityTopicBinding((LinearLayout) rootView, btnShare, btnTopic, header,
          tvTopicDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
