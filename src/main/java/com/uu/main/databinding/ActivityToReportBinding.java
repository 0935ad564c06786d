/*
 * Binds R.layout.activity_to_report, a ConstraintLayout root holding eleven required child views:
 * one Button, two plain Views, two EditTexts, one HeaderActionView, one RecyclerView and four
 * TextViews. The inflate overloads funnel into bind. bind looks each child up by ID in the order
 * the fields are declared and returns only once all eleven are found. Otherwise it throws a
 * NullPointerException naming the first missing ID, so every public field of a returned binding is
 * non-null.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.HeaderActionView;

public final class ActivityToReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReport;

  /**
   * Typed as plain View, so whatever view class the layout places at divider1 binds without a cast
   * failure. The same holds for divider2.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText etDes;

  @NonNull
  public final EditText etReport;

  /**
   * The only field of the custom HeaderActionView type. The view at ID headerView must be that
   * class or a subclass.
   */
  @NonNull
  public final HeaderActionView headerView;

  @NonNull
  public final RecyclerView recyclerReport;

  @NonNull
  public final TextView tvImageTip;

  @NonNull
  public final TextView tvReportDesTip;

  @NonNull
  public final TextView tvReportLength;

  @NonNull
  public final TextView tvReportTip;

  /**
   * Stores its arguments without checks of its own. The non-null guarantee comes from bind, the
   * only caller, which passes the views in this parameter order.
   */
  private ActivityToReportBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReport,
      @NonNull View divider1, @NonNull View divider2, @NonNull EditText etDes,
      @NonNull EditText etReport, @NonNull HeaderActionView headerView,
      @NonNull RecyclerView recyclerReport, @NonNull TextView tvImageTip,
      @NonNull TextView tvReportDesTip, @NonNull TextView tvReportLength,
      @NonNull TextView tvReportTip) {
    this.rootView = rootView;
    this.btnReport = btnReport;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.etDes = etDes;
    this.etReport = etReport;
    this.headerView = headerView;
    this.recyclerReport = recyclerReport;
    this.tvImageTip = tvImageTip;
    this.tvReportDesTip = tvReportDesTip;
    this.tvReportLength = tvReportLength;
    this.tvReportTip = tvReportTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation, and the root is attached below when
    // asked. This means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_to_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this fixed order from btnReport to tvReportTip. If several views are
      // missing, only the first one in this order is reported.
      id = R.id.btnReport;
      Button btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.etDes;
      // Each findViewById result is cast to the declared type on assignment. A TextView that is
      // not an EditText at ID etDes would throw ClassCastException instead of the missing-view
      // error.
      EditText etDes = rootView.findViewById(id);
      if (etDes == null) {
        break missingId;
      }

      id = R.id.etReport;
      EditText etReport = rootView.findViewById(id);
      if (etReport == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderActionView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.recyclerReport;
      RecyclerView recyclerReport = rootView.findViewById(id);
      if (recyclerReport == null) {
        break missingId;
      }

      id = R.id.tvImageTip;
      TextView tvImageTip = rootView.findViewById(id);
      if (tvImageTip == null) {
        break missingId;
      }

      id = R.id.tvReportDesTip;
      TextView tvReportDesTip = rootView.findViewById(id);
      if (tvReportDesTip == null) {
        break missingId;
      }

      id = R.id.tvReportLength;
      TextView tvReportLength = rootView.findViewById(id);
      if (tvReportLength == null) {
        break missingId;
      }

      id = R.id.tvReportTip;
      TextView tvReportTip = rootView.findViewById(id);
      if (tvReportTip == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast requires the layout's top element
      // to be a ConstraintLayout or subclass.
      return new ActivityToReportBinding((ConstraintLayout) rootView, btnReport, divider1, divider2,
          etDes, etReport, headerView, recyclerReport, tvImageTip, tvReportDesTip, tvReportLength,
          tvReportTip);
    }
    // Example: if btnReport through etDes are found but etReport is missing, id holds
    // R.id.etReport. The message then ends with that ID's full resource name, in the
    // package:id/etReport form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
