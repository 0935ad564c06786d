/*
 * Binds the three views of the header action layout (back, tvContent and tvNext) after inflating
 * that layout directly into a required parent. The parent then serves as the root for the id
 * lookups and is what getRoot returns. bind looks up the ids in that order and throws, naming the
 * first one it cannot find under the root.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.IconBackButton;

import java.util.Objects;

public final class ViewHeaderActionBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was passed to bind directly.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final IconBackButton back;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  private ViewHeaderActionBinding(@NonNull View rootView, @NonNull IconBackButton back,
      @NonNull TextView tvContent, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.back = back;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Two-argument inflate with a non-null parent attaches the layout's views to it, which is why
    // bind searches the parent rather than a returned view.
    inflater.inflate(R.layout.view_header_action, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHeaderActionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      IconBackButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      return new ViewHeaderActionBinding(rootView, back, tvContent, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
