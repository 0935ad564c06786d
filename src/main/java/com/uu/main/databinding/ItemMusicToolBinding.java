/*
 * Binds the item_music_tool layout, whose root is a CardView holding an image and two text views.
 * inflate builds the tree and passes its root to bind, which resolves tool_iv, tool_model_tv and
 * tool_name_tv in that order and throws on the first that is absent.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

public final class ItemMusicToolBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView toolIv;

  @NonNull
  public final TextView toolModelTv;

  @NonNull
  public final TextView toolNameTv;

  private ItemMusicToolBinding(@NonNull CardView rootView, @NonNull ImageView toolIv,
      @NonNull TextView toolModelTv, @NonNull TextView toolNameTv) {
    this.rootView = rootView;
    this.toolIv = toolIv;
    this.toolModelTv = toolModelTv;
    this.toolNameTv = toolNameTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params yet
    // returns the root itself. The manual addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_music_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicToolBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tool_iv;
      ImageView toolIv = rootView.findViewById(id);
      if (toolIv == null) {
        break missingId;
      }

      id = R.id.tool_model_tv;
      TextView toolModelTv = rootView.findViewById(id);
      if (toolModelTv == null) {
        break missingId;
      }

      id = R.id.tool_name_tv;
      TextView toolNameTv = rootView.findViewById(id);
      if (toolNameTv == null) {
        break missingId;
      }

      return new ItemMusicToolBinding((CardView) rootView, toolIv, toolModelTv, toolNameTv);
    }
    // On a break, id still holds the ID that was just looked up. If tool_iv and tool_model_tv are
    // found but tool_name_tv is not, the message names tool_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
