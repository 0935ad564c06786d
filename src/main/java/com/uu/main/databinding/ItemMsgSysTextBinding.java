/*
 * Binds the item_msg_sys_text layout: a ConstraintLayout root holding a LinearLayoutCompat, the
 * app's SysTextView and two TextViews, all required. Both inflate overloads finish in bind. bind
 * resolves the children in order and builds the binding, or throws a NullPointerException naming
 * the resource of the first id not found. The binding does no work after construction beyond
 * handing out these references.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.SysTextView;

public final class ItemMsgSysTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat contentLl;

  /**
   * Typed as SysTextView, so the view under content_tv must be that class or a subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final SysTextView contentTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemMsgSysTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat contentLl, @NonNull SysTextView contentTv,
      @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.contentTv = contentTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgSysTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgSysTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the inflater only uses the parent for layout
    // parameters. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_msg_sys_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgSysTextBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id on the lookup that returned null. The code after the
    // block relies on that to name the missing view.
    missingId: {
      id = R.id.content_ll;
      LinearLayoutCompat contentLl = (LinearLayoutCompat) rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.content_tv;
      SysTextView contentTv = (SysTextView) rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemMsgSysTextBinding((ConstraintLayout) rootView, contentLl, contentTv, timeTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
