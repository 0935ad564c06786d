/*
 * Binds the instrument-model fragment layout: a ConstraintLayout root holding a text field, a
 * header and a model RecyclerView. inflate builds the views and passes the root to bind. bind
 * checks the three children by ID, in field order, and builds the object only when all are found.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class FragmentInstrumentModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final HeaderActionView header;

  @NonNull
  public final RecyclerView recyclerModel;

  private FragmentInstrumentModelBinding(@NonNull ConstraintLayout rootView, @NonNull EditText et,
      @NonNull HeaderActionView header, @NonNull RecyclerView recyclerModel) {
    this.rootView = rootView;
    this.et = et;
    this.header = header;
    this.recyclerModel = recyclerModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstrumentModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent. Nothing is attached, and the root gets no layout params from
    // its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstrumentModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater. When it is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_instrument_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstrumentModelBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // id records the ID being searched, so the error after a break can name it. A missing et
      // stops the search here, and header and recyclerModel are never looked up.
      id = R.id.et;
      // The lookup's result type comes from this variable. A view with this ID that is not an
      // EditText throws ClassCastException.
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderActionView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerModel;
      RecyclerView recyclerModel = rootView.findViewById(id);
      if (recyclerModel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentInstrumentModelBinding((ConstraintLayout) rootView, et, header,
          recyclerModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised on purpose, with the resource name of the first missing
    // view in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
