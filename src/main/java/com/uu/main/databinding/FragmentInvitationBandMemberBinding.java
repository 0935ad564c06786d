/*
 * Binds the band-member invitation fragment layout to typed fields. The root is a ConstraintLayout
 * holding a header, a LoadingView and a RecyclerView for the invitation list. inflate builds the
 * views from the layout resource and passes the root to bind. bind finds each child by ID and, if
 * all three exist, builds the object. getRoot then gives the fragment its root view.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.common.widget.LoadingView;
import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class FragmentInvitationBandMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderActionView header;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerInvitationMembers;

  private FragmentInvitationBandMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderActionView header, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerInvitationMembers) {
    this.rootView = rootView;
    this.header = header;
    this.loadingView = loadingView;
    this.recyclerInvitationMembers = recyclerInvitationMembers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitationBandMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the view unattached, and the root's layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitationBandMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_invitation_band_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitationBandMemberBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The current ID goes into id before each search, so the code after the block knows which
      // one failed.
      id = R.id.header;
      HeaderActionView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // If header was present but loadingView is not, the exception names R.id.loadingView, and
      // the RecyclerView is not searched.
      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // A null here is reported only after both earlier views were found.
      id = R.id.recyclerInvitationMembers;
      RecyclerView recyclerInvitationMembers = rootView.findViewById(id);
      if (recyclerInvitationMembers == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException.
      return new FragmentInvitationBandMemberBinding((ConstraintLayout) rootView, header,
          loadingView, recyclerInvitationMembers);
    }
    // getResourceName turns the int ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
