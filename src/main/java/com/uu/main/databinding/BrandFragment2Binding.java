/*
 * Holds typed references to every view of the brand_fragment2 layout, so callers can skip repeated
 * findViewById lookups. The two inflate overloads build the view tree and hand its root to bind.
 * bind resolves each required child by ID in a fixed order and wraps them in one immutable
 * instance. If any child is absent, bind stops at the first gap and throws with that ID's resource
 * name. Callers read the public final fields after inflate or bind returns.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.BandDesView;
import com.uu.main.widget.BandFocusEmptyView;
import com.uu.main.widget.BandFocusView;
import com.uu.main.widget.BandLikeLineView;
import com.uu.main.widget.BandScaleScrollView;
import com.uu.main.widget.BankMemberView;
import com.uu.main.widget.JoinBandView;

public final class BrandFragment2Binding implements ViewBinding {
  /**
   * Root returned by getRoot; bind passes the same object here as it passes to rootRl, so both
   * fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final FrameLayout backShowFl;

  @NonNull
  public final AppCompatImageView bandBgIv;

  @NonNull
  public final BandDesView bandDes;

  @NonNull
  public final ConstraintLayout bandInfoView;

  @NonNull
  public final BandLikeLineView bandLine;

  @NonNull
  public final BankMemberView bandMember;

  @NonNull
  public final BandFocusEmptyView focusEmptyView;

  @NonNull
  public final BandFocusView focusView;

  @NonNull
  public final JoinBandView joinBandView;

  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final LinearLayout locationLl;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final FrameLayout moreFl;

  @NonNull
  public final TextView musicStyleTv;

  @NonNull
  public final TextView nickTopTv;

  @NonNull
  public final TextView nickTv;

  @NonNull
  public final FrameLayout publishFl;

  @NonNull
  public final TextView publishTv;

  /**
   * Not found by ID: bind obtains it by casting the root itself, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout rootRl;

  @NonNull
  public final BandScaleScrollView scrollView;

  @NonNull
  public final FrameLayout settingFl;

  /**
   * Typed as plain View because bind stores the lookup result without a cast, so any view class
   * with this ID is accepted.
   */
  @NonNull
  public final View settingIv;

  @NonNull
  public final FrameLayout shareFl;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final ConstraintLayout topRl;

  @NonNull
  public final ConstraintLayout topShowRl;

  @NonNull
  public final RecyclerView workRv;

  /**
   * Only stores the references it is given, with no null checks; bind is the only caller and has
   * already rejected nulls.
   */
  private BrandFragment2Binding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout backFl,
      @NonNull FrameLayout backShowFl, @NonNull AppCompatImageView bandBgIv,
      @NonNull BandDesView bandDes, @NonNull ConstraintLayout bandInfoView,
      @NonNull BandLikeLineView bandLine, @NonNull BankMemberView bandMember,
      @NonNull BandFocusEmptyView focusEmptyView, @NonNull BandFocusView focusView,
      @NonNull JoinBandView joinBandView, @NonNull ImageView locationIv,
      @NonNull LinearLayout locationLl, @NonNull TextView locationTv, @NonNull FrameLayout moreFl,
      @NonNull TextView musicStyleTv, @NonNull TextView nickTopTv, @NonNull TextView nickTv,
      @NonNull FrameLayout publishFl, @NonNull TextView publishTv, @NonNull ConstraintLayout rootRl,
      @NonNull BandScaleScrollView scrollView, @NonNull FrameLayout settingFl,
      @NonNull View settingIv, @NonNull FrameLayout shareFl, @NonNull ImageView shareIv,
      @NonNull ConstraintLayout topRl, @NonNull ConstraintLayout topShowRl,
      @NonNull RecyclerView workRv) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.backShowFl = backShowFl;
    this.bandBgIv = bandBgIv;
    this.bandDes = bandDes;
    this.bandInfoView = bandInfoView;
    this.bandLine = bandLine;
    this.bandMember = bandMember;
    this.focusEmptyView = focusEmptyView;
    this.focusView = focusView;
    this.joinBandView = joinBandView;
    this.locationIv = locationIv;
    this.locationLl = locationLl;
    this.locationTv = locationTv;
    this.moreFl = moreFl;
    this.musicStyleTv = musicStyleTv;
    this.nickTopTv = nickTopTv;
    this.nickTv = nickTv;
    this.publishFl = publishFl;
    this.publishTv = publishTv;
    this.rootRl = rootRl;
    this.scrollView = scrollView;
    this.settingFl = settingFl;
    this.settingIv = settingIv;
    this.shareFl = shareFl;
    this.shareIv = shareIv;
    this.topRl = topRl;
    this.topShowRl = topShowRl;
    this.workRv = workRv;
  }

  /**
   * Returns the layout root, which satisfies ViewBinding, typically for an Activity's
   * setContentView or a Fragment's onCreateView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params from the XML are not
   * resolved against any container.
   */
  @NonNull
  public static BrandFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true, so the parent is used
    // only to build layout params and the returned root stays the inflated layout itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.brand_fragment2, parent, false);
    // Attaches manually after inflation; a caller passing true must also pass a non-null parent,
    // or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so an inflated layout that lacks a required ID fails here the same way as
    // a direct bind call.
    return bind(root);
  }

  /**
   * Accepts a root that was already inflated elsewhere, for example a Fragment's view, and returns
   * a binding only if every required child is present.
   */
  @NonNull
  public static BrandFragment2Binding bind(@NonNull View rootView) {
    // Records the ID currently being looked up, so after a break it still holds the ID that failed
    // and the error message can name it.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, so the constructor runs
    // only when all lookups succeed.
    missingId: {
      id = R.id.back_fl;
      // The cast throws ClassCastException, not the missing-ID error, if a view with this ID
      // exists but has another class; every cast below behaves the same way.
      FrameLayout backFl = (FrameLayout) rootView.findViewById(id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.back_show_fl;
      FrameLayout backShowFl = (FrameLayout) rootView.findViewById(id);
      if (backShowFl == null) {
        break missingId;
      }

      id = R.id.band_bg_iv;
      AppCompatImageView bandBgIv = (AppCompatImageView) rootView.findViewById(id);
      if (bandBgIv == null) {
        break missingId;
      }

      id = R.id.band_des;
      BandDesView bandDes = (BandDesView) rootView.findViewById(id);
      if (bandDes == null) {
        break missingId;
      }

      id = R.id.band_info_view;
      ConstraintLayout bandInfoView = (ConstraintLayout) rootView.findViewById(id);
      if (bandInfoView == null) {
        break missingId;
      }

      id = R.id.band_line;
      BandLikeLineView bandLine = (BandLikeLineView) rootView.findViewById(id);
      if (bandLine == null) {
        break missingId;
      }

      id = R.id.band_member;
      BankMemberView bandMember = (BankMemberView) rootView.findViewById(id);
      if (bandMember == null) {
        break missingId;
      }

      id = R.id.focus_empty_view;
      BandFocusEmptyView focusEmptyView = (BandFocusEmptyView) rootView.findViewById(id);
      if (focusEmptyView == null) {
        break missingId;
      }

      id = R.id.focus_view;
      BandFocusView focusView = (BandFocusView) rootView.findViewById(id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.joinBandView;
      JoinBandView joinBandView = (JoinBandView) rootView.findViewById(id);
      if (joinBandView == null) {
        break missingId;
      }

      id = R.id.location_iv;
      ImageView locationIv = (ImageView) rootView.findViewById(id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.location_ll;
      LinearLayout locationLl = (LinearLayout) rootView.findViewById(id);
      if (locationLl == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = (TextView) rootView.findViewById(id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.more_fl;
      FrameLayout moreFl = (FrameLayout) rootView.findViewById(id);
      if (moreFl == null) {
        break missingId;
      }

      id = R.id.music_style_tv;
      TextView musicStyleTv = (TextView) rootView.findViewById(id);
      if (musicStyleTv == null) {
        break missingId;
      }

      id = R.id.nick_top_tv;
      TextView nickTopTv = (TextView) rootView.findViewById(id);
      if (nickTopTv == null) {
        break missingId;
      }

      id = R.id.nick_tv;
      TextView nickTv = (TextView) rootView.findViewById(id);
      if (nickTv == null) {
        break missingId;
      }

      id = R.id.publish_fl;
      FrameLayout publishFl = (FrameLayout) rootView.findViewById(id);
      if (publishFl == null) {
        break missingId;
      }

      id = R.id.publish_tv;
      TextView publishTv = (TextView) rootView.findViewById(id);
      if (publishTv == null) {
        break missingId;
      }

      // The root is cast rather than searched, so this needs no null check, but bind throws
      // ClassCastException if the passed root is not a ConstraintLayout.
      ConstraintLayout rootRl = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      BandScaleScrollView scrollView = (BandScaleScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.setting_fl;
      FrameLayout settingFl = (FrameLayout) rootView.findViewById(id);
      if (settingFl == null) {
        break missingId;
      }

      id = R.id.setting_iv;
      // No cast, so only a missing view can fail this step; its actual class is never checked.
      View settingIv = rootView.findViewById(id);
      if (settingIv == null) {
        break missingId;
      }

      id = R.id.share_fl;
      FrameLayout shareFl = (FrameLayout) rootView.findViewById(id);
      if (shareFl == null) {
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIv = (ImageView) rootView.findViewById(id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.top_rl;
      ConstraintLayout topRl = (ConstraintLayout) rootView.findViewById(id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.top_show_rl;
      ConstraintLayout topShowRl = (ConstraintLayout) rootView.findViewById(id);
      if (topShowRl == null) {
        break missingId;
      }

      id = R.id.workRv;
      RecyclerView workRv = (RecyclerView) rootView.findViewById(id);
      if (workRv == null) {
        break missingId;
      }

      // rootRl is passed twice, once as rootView and once as the rootRl field, which is why the
      // two fields hold the same object.
      return new BrandFragment2Binding(rootRl, backFl, backShowFl, bandBgIv,
          bandDes, bandInfoView, bandLine, bandMember, focusEmptyView, focusView, joinBandView,
          locationIv, locationLl, locationTv, moreFl, musicStyleTv, nickTopTv, nickTv, publishFl,
          publishTv, rootRl, scrollView, settingFl, settingIv, shareFl, shareIv, topRl, topShowRl,
          workRv);
    }
    // For example, if R.id.band_des is absent, id still holds that ID from its assignment,
    // getResourceName yields a name of the form package:id/band_des, and the exception message
    // names the band_des entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers never get a partly filled
    // binding; any lookup after the failing one is never attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
