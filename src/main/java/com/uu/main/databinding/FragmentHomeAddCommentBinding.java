/*
 * Holds typed references to the fifteen views of the fragment_home_add_comment layout, among them
 * an AtEdittext input, two RecyclerViews, the input and send areas, and a user list container.
 * inflate creates the tree and passes its root to bind. bind looks up the children by ID in order
 * and returns an instance only when all are found; otherwise it throws, naming the first missing
 * ID. The public rootView field is not looked up by ID: bind fills it with the root view itself,
 * so it and the private rootView_ that getRoot returns are the same object.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.AtEdittext;

public final class FragmentHomeAddCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it refers to the same view as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final FrameLayout atFl;

  @NonNull
  public final ImageView atIv;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View changeInputView;

  @NonNull
  public final AtEdittext edit;

  @NonNull
  public final LinearLayout fastLl;

  @NonNull
  public final RecyclerView fastRv;

  @NonNull
  public final ConstraintLayout inputCL;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the bound root itself rather than a descendant, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout sendFl;

  /**
   * Declared as View, not ImageView, so image-specific calls need a cast.
   */
  @NonNull
  public final View sendIv;

  @NonNull
  public final FrameLayout spacexFl;

  @NonNull
  public final ImageView spacexView;

  @NonNull
  public final RelativeLayout userListLl;

  /**
   * Argument order matters: the root is passed both first, for rootView_, and ninth, for rootView,
   * and bind supplies the same object in both places.
   */
  private FragmentHomeAddCommentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull FrameLayout atFl, @NonNull ImageView atIv, @NonNull View changeInputView,
      @NonNull AtEdittext edit, @NonNull LinearLayout fastLl, @NonNull RecyclerView fastRv,
      @NonNull ConstraintLayout inputCL, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootView, @NonNull FrameLayout sendFl, @NonNull View sendIv,
      @NonNull FrameLayout spacexFl, @NonNull ImageView spacexView,
      @NonNull RelativeLayout userListLl) {
    this.rootView_ = rootView_;
    this.atFl = atFl;
    this.atIv = atIv;
    this.changeInputView = changeInputView;
    this.edit = edit;
    this.fastLl = fastLl;
    this.fastRv = fastRv;
    this.inputCL = inputCL;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.sendFl = sendFl;
    this.sendIv = sendIv;
    this.spacexFl = spacexFl;
    this.spacexView = spacexView;
    this.userListLl = userListLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentHomeAddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes this return the layout root; an attach is done by addView below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_add_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAddCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first null. id then holds the ID that failed; for
    // example, if edit is absent, at_fl, at_iv and change_input_view were found and id equals
    // R.id.edit.
    missingId: {
      id = R.id.at_fl;
      FrameLayout atFl = rootView.findViewById(id);
      if (atFl == null) {
        break missingId;
      }

      id = R.id.at_iv;
      ImageView atIv = rootView.findViewById(id);
      if (atIv == null) {
        break missingId;
      }

      id = R.id.change_input_view;
      View changeInputView = rootView.findViewById(id);
      if (changeInputView == null) {
        break missingId;
      }

      id = R.id.edit;
      AtEdittext edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.fastLl;
      LinearLayout fastLl = rootView.findViewById(id);
      if (fastLl == null) {
        break missingId;
      }

      id = R.id.fastRv;
      RecyclerView fastRv = rootView.findViewById(id);
      if (fastRv == null) {
        break missingId;
      }

      id = R.id.inputCL;
      ConstraintLayout inputCL = rootView.findViewById(id);
      if (inputCL == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast here, between lookups, because the rootView field takes the root itself
      // and needs no findViewById. If the root is not a ConstraintLayout, ClassCastException is
      // thrown at this point, before send_fl and the later views are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.send_fl;
      FrameLayout sendFl = rootView.findViewById(id);
      if (sendFl == null) {
        break missingId;
      }

      id = R.id.send_iv;
      View sendIv = rootView.findViewById(id);
      if (sendIv == null) {
        break missingId;
      }

      id = R.id.spacex_fl;
      FrameLayout spacexFl = rootView.findViewById(id);
      if (spacexFl == null) {
        break missingId;
      }

      id = R.id.spacex_view;
      ImageView spacexView = rootView.findViewById(id);
      if (spacexView == null) {
        break missingId;
      }

      id = R.id.user_list_ll;
      RelativeLayout userListLl = rootView.findViewById(id);
      if (userListLl == null) {
        break missingId;
      }

      // By this point all fourteen child lookups have succeeded and rootView_ already holds the
      // cast root, so the first argument and the ninth are the same view.
      return new FragmentHomeAddCommentBinding((ConstraintLayout) rootView, atFl, atIv,
          changeInputView, edit, fastLl, fastRv, inputCL, recyclerView, rootView_, sendFl, sendIv,
          spacexFl, spacexView, userListLl);
    }
    // Turns the failing integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
