/*
 * Connects the view_video_trim layout to typed view references. inflate adds the layout's views
 * under a caller-supplied parent, then bind looks up each of nineteen required views by id beneath
 * that root. Every lookup must succeed before the private constructor runs, so each public field
 * is non-null once a binding exists. If any view is absent, bind stops at the first missing id in
 * its fixed check order and throws a NullPointerException naming that id's resource name. getRoot
 * returns whichever view bind was given, which after inflate is the parent itself.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.shortvideo.RangeSlider;

import java.util.Objects;

/**
 * A view binding for the <code>view_video_trim.xml</code> layout file.
 */
public final class ViewVideoTrimBinding implements ViewBinding {
  /**
   * The view passed to bind, not necessarily the layout's own top view, because inflate passes the
   * parent here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final LinearLayout layoutVolume;

  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final RecyclerView recyclerTick;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEnd1;

  @NonNull
  public final TextView tvEnd2;

  @NonNull
  public final TextView tvEndController;

  @NonNull
  public final TextView tvStart1;

  @NonNull
  public final TextView tvStart2;

  @NonNull
  public final TextView tvStartController;

  @NonNull
  public final TextView tvVideoEnd;

  @NonNull
  public final TextView tvVideoStart;

  @NonNull
  public final FrameLayout tvVolumeAdd;

  @NonNull
  public final FrameLayout tvVolumeMinus;

  @NonNull
  public final TextView tvVolumeTip;

  @NonNull
  public final TextView tvVolumeValue;

  @NonNull
  public final ConstraintLayout videoCutController;

  /**
   * Reached only through bind, which has already found every argument as a non-null view.
   */
  private ViewVideoTrimBinding(@NonNull View rootView, @NonNull TextView btnFilter,
      @NonNull RecyclerView filterRecyclerView, @NonNull LinearLayout layoutVolume,
      @NonNull RangeSlider rangeSlider, @NonNull RecyclerView recyclerTick,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEnd1, @NonNull TextView tvEnd2,
      @NonNull TextView tvEndController, @NonNull TextView tvStart1, @NonNull TextView tvStart2,
      @NonNull TextView tvStartController, @NonNull TextView tvVideoEnd,
      @NonNull TextView tvVideoStart, @NonNull FrameLayout tvVolumeAdd,
      @NonNull FrameLayout tvVolumeMinus, @NonNull TextView tvVolumeTip,
      @NonNull TextView tvVolumeValue, @NonNull ConstraintLayout videoCutController) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.filterRecyclerView = filterRecyclerView;
    this.layoutVolume = layoutVolume;
    this.rangeSlider = rangeSlider;
    this.recyclerTick = recyclerTick;
    this.recyclerView = recyclerView;
    this.tvEnd1 = tvEnd1;
    this.tvEnd2 = tvEnd2;
    this.tvEndController = tvEndController;
    this.tvStart1 = tvStart1;
    this.tvStart2 = tvStart2;
    this.tvStartController = tvStartController;
    this.tvVideoEnd = tvVideoEnd;
    this.tvVideoStart = tvVideoStart;
    this.tvVolumeAdd = tvVolumeAdd;
    this.tvVolumeMinus = tvVolumeMinus;
    this.tvVolumeTip = tvVolumeTip;
    this.tvVolumeValue = tvVolumeValue;
    this.videoCutController = videoCutController;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoTrimBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are attached to it and bind then searches
    // from it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent when parent is non-null, so
    // they become its descendants.
    inflater.inflate(R.layout.view_video_trim, parent);
    // Binds against parent rather than the inflated result, so getRoot later returns the parent.
    return bind(parent);
  }

  /**
   * Accepts any view whose subtree holds all required ids. findViewById also checks the root
   * itself and returns the first match, so a duplicate id elsewhere in the tree can bind an
   * unexpected view.
   */
  @NonNull
  public static ViewVideoTrimBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned before each lookup, so when a check breaks out of this block id still holds
    // the failing id. For example, if btnFilter and rangeSlider are both absent, only btnFilter's
    // id is reported, because the checks run in the order written.
    missingId: {
      id = R.id.btnFilter;
      TextView btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.filterRecyclerView;
      RecyclerView filterRecyclerView = rootView.findViewById(id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.layoutVolume;
      LinearLayout layoutVolume = rootView.findViewById(id);
      if (layoutVolume == null) {
        break missingId;
      }

      id = R.id.rangeSlider;
      RangeSlider rangeSlider = rootView.findViewById(id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.recyclerTick;
      RecyclerView recyclerTick = rootView.findViewById(id);
      if (recyclerTick == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEnd1;
      TextView tvEnd1 = rootView.findViewById(id);
      if (tvEnd1 == null) {
        break missingId;
      }

      id = R.id.tvEnd2;
      TextView tvEnd2 = rootView.findViewById(id);
      if (tvEnd2 == null) {
        break missingId;
      }

      id = R.id.tvEndController;
      TextView tvEndController = rootView.findViewById(id);
      if (tvEndController == null) {
        break missingId;
      }

      id = R.id.tvStart1;
      TextView tvStart1 = rootView.findViewById(id);
      if (tvStart1 == null) {
        break missingId;
      }

      id = R.id.tvStart2;
      TextView tvStart2 = rootView.findViewById(id);
      if (tvStart2 == null) {
        break missingId;
      }

      id = R.id.tvStartController;
      TextView tvStartController = rootView.findViewById(id);
      if (tvStartController == null) {
        break missingId;
      }

      id = R.id.tvVideoEnd;
      TextView tvVideoEnd = rootView.findViewById(id);
      if (tvVideoEnd == null) {
        break missingId;
      }

      id = R.id.tvVideoStart;
      TextView tvVideoStart = rootView.findViewById(id);
      if (tvVideoStart == null) {
        break missingId;
      }

      id = R.id.tvVolumeAdd;
      FrameLayout tvVolumeAdd = rootView.findViewById(id);
      if (tvVolumeAdd == null) {
        break missingId;
      }

      id = R.id.tvVolumeMinus;
      FrameLayout tvVolumeMinus = rootView.findViewById(id);
      if (tvVolumeMinus == null) {
        break missingId;
      }

      id = R.id.tvVolumeTip;
      TextView tvVolumeTip = rootView.findViewById(id);
      if (tvVolumeTip == null) {
        break missingId;
      }

      id = R.id.tvVolumeValue;
      TextView tvVolumeValue = rootView.findViewById(id);
      if (tvVolumeValue == null) {
        break missingId;
      }

      id = R.id.videoCutController;
      ConstraintLayout videoCutController = rootView.findViewById(id);
      if (videoCutController == null) {
        break missingId;
      }

      // Runs only when all nineteen lookups succeeded.
      return new ViewVideoTrimBinding(rootView, btnFilter, filterRecyclerView, layoutVolume,
          rangeSlider, recyclerTick, recyclerView, tvEnd1, tvEnd2, tvEndController, tvStart1,
          tvStart2, tvStartController, tvVideoEnd, tvVideoStart, tvVolumeAdd, tvVolumeMinus,
          tvVolumeTip, tvVolumeValue, videoCutController);
    }
    // getResourceName gives the full package:type/entry name of the failing id, and itself throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view becomes an exception rather than a null field, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
