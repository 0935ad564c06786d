/*
 * Binds the item_fans layout, a ConstraintLayout root with one required TextView, tvFan. The
 * inflate overloads inflate the layout and call bind, which finds tvFan or throws, then stores it
 * next to the root.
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

public final class ItemFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFan;

  private ItemFansBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFan) {
    this.rootView = rootView;
    this.tvFan = tvFan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached manually only when attachToParent is true, and that case requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tvFan is missing, id still holds its ID, and getResourceName turns it into the resource
    // name used in the NullPointerException message.
    missingId: {
      id = R.id.tvFan;
      TextView tvFan = (TextView) rootView.findViewById(id);
      if (tvFan == null) {
        break missingId;
      }

      return new ItemFansBinding((ConstraintLayout) rootView, tvFan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
