/*
 * Binds activity_instrument_gallery, a ConstraintLayout root that holds one CustomBanner found by
 * id R.id.banner. inflate creates the tree and can attach it, then bind does the one lookup. bind
 * either returns the binding or throws a NullPointerException naming the missing id.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.CustomBanner;

public final class ActivityInstrumentGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomBanner banner;

  private ActivityInstrumentGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBanner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstrumentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstrumentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still given to the inflater when attachToParent is false, so a non-null parent
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_instrument_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstrumentGalleryBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id, so a missing view can be reported by name.
    int id;
    // With only one lookup, this labeled block has a single exit to the error path, and id can
    // hold nothing but R.id.banner when it gets there.
    missingId: {
      id = R.id.banner;
      CustomBanner banner = (CustomBanner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      return new ActivityInstrumentGalleryBinding((ConstraintLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
