/*
 * Binds activity_instrument, whose FrameLayout root is also exposed as layout_2. Its detailLayout
 * child is wrapped in its own HeaderInstrumentBinding instead of being stored as a plain view.
 * bind finds detailLayout, edit, fragmentLayout and header by id in that order and hands the
 * detailLayout view to HeaderInstrumentBinding.bind. A missing id in this layout aborts with that
 * id's resource name.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.IconBackButton;
import com.uu.main.widget.IconEditButton;

public final class ActivityInstrumentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the result of HeaderInstrumentBinding.bind on the detailLayout view, not the view
   * itself.
   */
  @NonNull
  public final HeaderInstrumentBinding detailLayout;

  @NonNull
  public final IconEditButton edit;

  @NonNull
  public final FragmentContainerView fragmentLayout;

  @NonNull
  public final IconBackButton header;

  @NonNull
  public final FrameLayout layout_2;

  private ActivityInstrumentBinding(@NonNull FrameLayout rootView,
      @NonNull HeaderInstrumentBinding detailLayout, @NonNull IconEditButton edit,
      @NonNull FragmentContainerView fragmentLayout, @NonNull IconBackButton header,
      @NonNull FrameLayout layout2) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.edit = edit;
    this.fragmentLayout = fragmentLayout;
    this.header = header;
    this.layout_2 = layout2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_instrument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstrumentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.detailLayout;
      View detailLayout = rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever HeaderInstrumentBinding.bind does with the
      // detailLayout subtree happens before edit, fragmentLayout or header are checked.
      HeaderInstrumentBinding binding_detailLayout = HeaderInstrumentBinding.bind(detailLayout);

      id = R.id.edit;
      IconEditButton edit = (IconEditButton) rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.fragmentLayout;
      // The container is stored like any other view. This binding does not touch any fragments
      // placed in it.
      FragmentContainerView fragmentLayout = (FragmentContainerView) rootView.findViewById(id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.header;
      IconBackButton header = (IconBackButton) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // No lookup is done here because the root doubles as layout_2, so this step cannot fail and
      // leaves id at R.id.header.
      FrameLayout layout2 = (FrameLayout) rootView;

      return new ActivityInstrumentBinding((FrameLayout) rootView, binding_detailLayout, edit,
          fragmentLayout, header, layout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
