/*
 * Binds layout_sys_msg, which is inflated directly into a caller-supplied parent. The parent then
 * serves as the root, and the five child views (three TextViews, a plain View and a
 * RoundedImageView) are looked up beneath it. A binding is created only when all five ids resolve;
 * otherwise bind throws with the first missing id's name.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.uu.main.R;

public final class LayoutSysMsgBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView msgTv;

  /**
   * Held only as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View readView;

  @NonNull
  public final RoundedImageView roundId;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private LayoutSysMsgBinding(@NonNull View rootView, @NonNull TextView msgTv,
      @NonNull View readView, @NonNull RoundedImageView roundId, @NonNull TextView timeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.msgTv = msgTv;
    this.readView = readView;
    this.roundId = roundId;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the layout is attached into it and the parent itself becomes the
   * binding's root.
   */
  @NonNull
  public static LayoutSysMsgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a parent with no attachToRoot flag makes inflate attach the content; the return
    // value is ignored because bind receives parent.
    inflater.inflate(R.layout.layout_sys_msg, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSysMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // With msg_tv and read_view present but roundId absent, id is left as R.id.roundId, and the
    // exception names that entry.
    missingId: {
      id = R.id.msg_tv;
      TextView msgTv = rootView.findViewById(id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.read_view;
      View readView = rootView.findViewById(id);
      if (readView == null) {
        break missingId;
      }

      id = R.id.roundId;
      RoundedImageView roundId = rootView.findViewById(id);
      if (roundId == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // No cast is applied, so the parent of any type becomes the root.
      return new LayoutSysMsgBinding(rootView, msgTv, readView, roundId, timeTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
