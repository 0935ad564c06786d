/*
 * Binds the fragment_modify_profile layout, whose root is a LinearLayout, to three typed fields: a
 * CommonTitle, a TextView and an EditText. inflate creates the view tree and delegates to bind,
 * which checks the three ids in order and either returns a fully populated instance or throws.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.CommonTitle;

public final class FragmentModifyProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitle commentTitle;

  @NonNull
  public final TextView maxCountTv;

  @NonNull
  public final EditText profileEt;

  private FragmentModifyProfileBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitle commentTitle, @NonNull TextView maxCountTv,
      @NonNull EditText profileEt) {
    this.rootView = rootView;
    this.commentTitle = commentTitle;
    this.maxCountTv = maxCountTv;
    this.profileEt = profileEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflation, so the same bind step runs whether or not the root
    // is added to parent.
    View root = inflater.inflate(R.layout.fragment_modify_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyProfileBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // Reaching the return below proves that comment_title, max_count_tv and profile_et all exist;
    // a null from any lookup skips to the throw, with id still holding the value of that lookup.
    missingId: {
      id = R.id.comment_title;
      CommonTitle commentTitle = rootView.findViewById(id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.max_count_tv;
      TextView maxCountTv = rootView.findViewById(id);
      if (maxCountTv == null) {
        break missingId;
      }

      id = R.id.profile_et;
      EditText profileEt = rootView.findViewById(id);
      if (profileEt == null) {
        break missingId;
      }

      return new FragmentModifyProfileBinding((LinearLayout) rootView, commentTitle, maxCountTv,
          profileEt);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the
    // NullPointerException message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
