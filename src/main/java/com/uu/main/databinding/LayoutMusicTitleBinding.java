/*
 * Binds the layout_music_title layout's three TextViews, left, right and title, without a
 * dedicated root view. The only inflate overload places the inflated views directly under a
 * caller-supplied parent and then binds that parent. As a result, getRoot returns the caller's
 * container, not a view owned by this layout.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

import java.util.Objects;

public final class LayoutMusicTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final TextView titleTv;

  private LayoutMusicTitleBinding(@NonNull View rootView, @NonNull TextView leftTv,
      @NonNull TextView rightTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.leftTv = leftTv;
    this.rightTv = rightTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the optional-parent overloads elsewhere, this one cannot work without a container. A
    // null parent is rejected here with a NullPointerException carrying the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent immediately. That is why
    // parent, not the inflater's return value, is what gets bound.
    inflater.inflate(R.layout.layout_music_title, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMusicTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_tv;
      TextView leftTv = rootView.findViewById(id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any container holding the three ids
      // can be bound.
      return new LayoutMusicTitleBinding(rootView, leftTv, rightTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
