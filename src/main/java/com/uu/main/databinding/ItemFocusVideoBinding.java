/*
 * Binds the views of the item_focus_video layout to typed fields, so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up six child views by id in a fixed order and constructs the object only when all six are
 * found. The first missing child ends the lookup and raises a NullPointerException naming that id,
 * so later ids are not checked. The root is cast to LinearLayout, so the layout's top element must
 * be one.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.HomeUserView;

public final class ItemFocusVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final HomeUserView headPv;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final CardView playTotalCv;

  @NonNull
  public final RelativeLayout playerRl;

  /**
   * Private, so instances come only from bind, after every child view has been found non-null.
   */
  private ItemFocusVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverIv,
      @NonNull HomeUserView headPv, @NonNull ProgressBar loading, @NonNull ImageView playIv,
      @NonNull CardView playTotalCv, @NonNull RelativeLayout playerRl) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.headPv = headPv;
    this.loading = loading;
    this.playIv = playIv;
    this.playTotalCv = playTotalCv;
    this.playerRl = playerRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Works like the three-argument form with no parent and attachToParent false, so the root gets
   * no parent-derived layout params and stays detached.
   */
  @NonNull
  public static ItemFocusVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the inflated root, not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_focus_video, parent, false);
    // Attaching requires a non-null parent; with attachToParent true and parent null, addView is
    // called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusVideoBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.cover_iv;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.head_pv;
      HomeUserView headPv = rootView.findViewById(id);
      if (headPv == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = rootView.findViewById(id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.play_total_cv;
      CardView playTotalCv = rootView.findViewById(id);
      if (playTotalCv == null) {
        break missingId;
      }

      id = R.id.player_rl;
      RelativeLayout playerRl = rootView.findViewById(id);
      if (playerRl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, for
      // example when a child view is passed in.
      return new ItemFocusVideoBinding((LinearLayout) rootView, coverIv, headPv, loading, playIv,
          playTotalCv, playerRl);
    }
    // Reached only by a break, with id holding the first lookup that failed: if cover_iv is found
    // but head_pv is not, the message names head_pv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
