/*
 * Wraps an inflated fragment_about_us layout in a holder whose final fields give typed access to
 * the root RelativeLayout and seventeen child views. Both inflate overloads produce the layout
 * root and pass it to bind. Only bind calls the private constructor. It looks up every child by ID
 * in a fixed order and either builds the holder or throws on the first absent view. After
 * construction no field is reassigned.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.CommonTitle;
import com.uu.main.widget.CustomCircleProgressBar;

public final class FragmentAboutUsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout checkUpdateRl;

  @NonNull
  public final TextView checkUpdateTv;

  @NonNull
  public final ImageView closeDownloadIv;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final RelativeLayout companyInfo;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView downloadProgressTv;

  @NonNull
  public final RelativeLayout downloadRl;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final CustomCircleProgressBar pbBar;

  @NonNull
  public final RelativeLayout privateInfo;

  @NonNull
  public final RelativeLayout rateUsStar;

  @NonNull
  public final View redPoint;

  @NonNull
  public final RelativeLayout serviceRule;

  @NonNull
  public final TextView versionTv;

  /**
   * Stores each argument unchanged, in the order bind finds them. Adding a view to this binding
   * means adding a field, a parameter here, and a matching lookup in bind.
   */
  private FragmentAboutUsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout checkUpdateRl, @NonNull TextView checkUpdateTv,
      @NonNull ImageView closeDownloadIv, @NonNull CommonTitle commonTitle,
      @NonNull RelativeLayout companyInfo, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull TextView downloadProgressTv,
      @NonNull RelativeLayout downloadRl, @NonNull ImageView iconIv,
      @NonNull CustomCircleProgressBar pbBar, @NonNull RelativeLayout privateInfo,
      @NonNull RelativeLayout rateUsStar, @NonNull View redPoint,
      @NonNull RelativeLayout serviceRule, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.checkUpdateRl = checkUpdateRl;
    this.checkUpdateTv = checkUpdateTv;
    this.closeDownloadIv = closeDownloadIv;
    this.commonTitle = commonTitle;
    this.companyInfo = companyInfo;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.downloadProgressTv = downloadProgressTv;
    this.downloadRl = downloadRl;
    this.iconIv = iconIv;
    this.pbBar = pbBar;
    this.privateInfo = privateInfo;
    this.rateUsStar = rateUsStar;
    this.redPoint = redPoint;
    this.serviceRule = serviceRule;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's XML layout params are not resolved against any container and
   * nothing is attached.
   */
  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that the inflater returns the layout root itself rather than the parent.
    // bind needs that root for its cast, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    // With false, the parent only supplies the root's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants. rootView must itself be a
   * RelativeLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block past the return, so control reaches the throw with
    // id still holding the ID that failed.
    missingId: {
      id = R.id.check_update_rl;
      RelativeLayout checkUpdateRl = rootView.findViewById(id);
      if (checkUpdateRl == null) {
        break missingId;
      }

      id = R.id.check_update_tv;
      TextView checkUpdateTv = rootView.findViewById(id);
      if (checkUpdateTv == null) {
        break missingId;
      }

      id = R.id.close_download_iv;
      ImageView closeDownloadIv = rootView.findViewById(id);
      if (closeDownloadIv == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.company_info;
      RelativeLayout companyInfo = rootView.findViewById(id);
      if (companyInfo == null) {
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

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.download_progress_tv;
      TextView downloadProgressTv = rootView.findViewById(id);
      if (downloadProgressTv == null) {
        break missingId;
      }

      id = R.id.download_rl;
      RelativeLayout downloadRl = rootView.findViewById(id);
      if (downloadRl == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.pb_bar;
      CustomCircleProgressBar pbBar = rootView.findViewById(id);
      if (pbBar == null) {
        break missingId;
      }

      id = R.id.private_info;
      RelativeLayout privateInfo = rootView.findViewById(id);
      if (privateInfo == null) {
        break missingId;
      }

      id = R.id.rate_us_star;
      RelativeLayout rateUsStar = rootView.findViewById(id);
      if (rateUsStar == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.service_rule;
      RelativeLayout serviceRule = rootView.findViewById(id);
      if (serviceRule == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = rootView.findViewById(id);
      if (versionTv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view, so every field of the new holder
      // is non-null.
      return new FragmentAboutUsBinding((RelativeLayout) rootView, checkUpdateRl, checkUpdateTv,
          closeDownloadIv, commonTitle, companyInfo, divider1, divider2, divider3,
          downloadProgressTv, downloadRl, iconIv, pbBar, privateInfo, rateUsStar, redPoint,
          serviceRule, versionTv);
    }
    // Example: if the layout lacks download_rl, the nine lookups before it succeed and the tenth
    // breaks out. id then equals R.id.download_rl, getResourceName yields a name ending in
    // ":id/download_rl", and that name goes into the message. The views after it are not checked,
    // so a second missing view surfaces only once the first is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
