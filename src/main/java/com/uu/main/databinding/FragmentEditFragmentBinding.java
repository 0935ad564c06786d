/*
 * Binds the fragment_edit_fragment layout: a ConstraintLayout root with a Button, an EditText, a
 * HeaderActionView, an ImageView, a nested ConstraintLayout, a RecyclerView and six TextViews.
 * Callers reach it through the inflate overloads, which inflate unattached, optionally add the
 * root to a parent and then call bind. They can also call bind on an existing view. bind resolves
 * all twelve views below the root in field order and constructs the binding only when none is
 * missing. Otherwise it throws, naming the first absent ID. Every field is final and set once in
 * the private constructor.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class FragmentEditFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etStory;

  @NonNull
  public final HeaderActionView header;

  @NonNull
  public final ImageView ivIcon;

  /**
   * This field is filled from the view with ID layout, not from an ID named layout_2. The
   * constructor parameter is named layout2.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final RecyclerView recyclerImage;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvReSelected;

  /**
   * Six parameters share the TextView type, so their order must stay in step with the call in
   * bind; a mismatch would still compile.
   */
  private FragmentEditFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etStory, @NonNull HeaderActionView header, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout layout2, @NonNull RecyclerView recyclerImage,
      @NonNull TextView tvBrand, @NonNull TextView tvCategory, @NonNull TextView tvContent,
      @NonNull TextView tvImage, @NonNull TextView tvModel, @NonNull TextView tvReSelected) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etStory = etStory;
    this.header = header;
    this.ivIcon = ivIcon;
    this.layout_2 = layout2;
    this.recyclerImage = recyclerImage;
    this.tvBrand = tvBrand;
    this.tvCategory = tvCategory;
    this.tvContent = tvContent;
    this.tvImage = tvImage;
    this.tvModel = tvModel;
    this.tvReSelected = tvReSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is created without layout parameters from
    // a parent and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditFragmentBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // With twelve required views, a layout missing both tvBrand and tvModel reports only tvBrand,
    // since lookups stop at the first null.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = (Button) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etStory;
      // This lookup casts to EditText, so a plain TextView under ID etStory would throw
      // ClassCastException.
      EditText etStory = (EditText) rootView.findViewById(id);
      if (etStory == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderActionView header = (HeaderActionView) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout2 = (ConstraintLayout) rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.recyclerImage;
      RecyclerView recyclerImage = (RecyclerView) rootView.findViewById(id);
      if (recyclerImage == null) {
        break missingId;
      }

      id = R.id.tvBrand;
      TextView tvBrand = (TextView) rootView.findViewById(id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = (TextView) rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvImage;
      TextView tvImage = (TextView) rootView.findViewById(id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = (TextView) rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvReSelected;
      TextView tvReSelected = (TextView) rootView.findViewById(id);
      if (tvReSelected == null) {
        break missingId;
      }

      return new FragmentEditFragmentBinding((ConstraintLayout) rootView, btnSave, etStory, header,
          ivIcon, layout2, recyclerImage, tvBrand, tvCategory, tvContent, tvImage, tvModel,
          tvReSelected);
    }
    // The NullPointerException here reports a view missing from the layout, not a null argument,
    // and id is set by whichever step broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
