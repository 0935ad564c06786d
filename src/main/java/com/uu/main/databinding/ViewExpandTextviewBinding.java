/*
 * Holds typed references to the six views of the expand-and-collapse text layout, and inflates
 * that layout straight into a parent the caller supplies. inflate adds the layout's views to the
 * parent and then hands the parent itself to bind, so the parent becomes the binding's root. bind
 * looks up each view by id in a fixed order. It either builds the binding from all six or throws
 * with the resource name of the first view it could not find.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;

import java.util.Objects;

/**
 * 展开收起文本
 */
public final class ViewExpandTextviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; when the binding comes from inflate, this is the parent passed in, not a
   * view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ScrollView layoutContent;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View viewFloat;

  @NonNull
  public final View viewTip;

  private ViewExpandTextviewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout layoutBottom, @NonNull ScrollView layoutContent,
      @NonNull TextView tvBottom, @NonNull TextView tvContent, @NonNull View viewFloat,
      @NonNull View viewTip) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.tvBottom = tvBottom;
    this.tvContent = tvContent;
    this.viewFloat = viewFloat;
    this.viewTip = viewTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must exist because the layout is added into it and then used as the search root
    // for bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_expand_textview, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewExpandTextviewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The lookups run in declaration order, so if both tvBottom and viewTip are absent the
    // exception names tvBottom.
    missingId: {
      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ScrollView layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.viewFloat;
      View viewFloat = rootView.findViewById(id);
      if (viewFloat == null) {
        break missingId;
      }

      id = R.id.viewTip;
      View viewTip = rootView.findViewById(id);
      if (viewTip == null) {
        break missingId;
      }

      return new ViewExpandTextviewBinding(rootView, layoutBottom, layoutContent, tvBottom,
          tvContent, viewFloat, viewTip);
    }
    // Turns the int id into its resource name for the message; this code runs only after a break,
    // never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
