/*
 * Binds the item_msg_sys_image layout: a ConstraintLayout root containing a LinearLayoutCompat, an
 * ImageView and two TextViews, all required. Every instance is built by bind, which is reached
 * directly or through the inflate overloads. bind checks each id in order and returns the binding
 * only when every child is present; otherwise it throws a NullPointerException naming the missing
 * id.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemMsgSysImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as LinearLayoutCompat, so the view with id content_ll must be of that class, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat contentLl;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemMsgSysImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat contentLl, @NonNull ImageView coverIv, @NonNull TextView timeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.coverIv = coverIv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgSysImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgSysImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout parameters and is told not to attach. The
    // manual addView attaches instead and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_sys_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgSysImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_ll;
      LinearLayoutCompat contentLl = (LinearLayoutCompat) rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      ImageView coverIv = (ImageView) rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemMsgSysImageBinding((ConstraintLayout) rootView, contentLl, coverIv, timeTv,
          titleTv);
    }
    // The message uses the resource name of the first missing id rather than its integer value,
    // which makes a layout mismatch readable in the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
