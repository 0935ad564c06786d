/*
 * Shows a row of crop-ratio choices: each item's label comes from its AspectRatio title, while the
 * preview box's shape and background come from the item's layout position. The only shared state
 * is selectedPos, which convert reads to pick the highlighted background. It is read only while
 * binding, so a new value shows only once rows are rebound.
 */
package com.uu.main.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.uu.main.R;
import com.yalantis.ucrop.model.AspectRatio;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CropAdapter extends BaseQuickAdapter<AspectRatio, BaseViewHolder> {
    /**
     * Layout position of the highlighted item, 0 by default; a value that matches no position
     * leaves every item unhighlighted.
     */
    public int selectedPos = 0;

    public CropAdapter(@Nullable List<AspectRatio> data) {
        super(R.layout.ucrop_crop_item, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, AspectRatio aspectRatio) {
        baseViewHolder.setText(R.id.tvCrop, aspectRatio.getAspectRatioTitle());
        // Shape depends on the layout position, not on the AspectRatio value, so positions 0 to 3
        // always get these fixed shapes.
        int position = baseViewHolder.getLayoutPosition();
        View view = baseViewHolder.getView(R.id.icon);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // Without existing params, new ones pin the icon to the parent's start, end and top,
        // giving the ratio sizing below constraints to work from.
        if (layoutParams == null) {
            layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            layoutParams.startToStart = ConstraintSet.PARENT_ID;
            layoutParams.endToEnd = ConstraintSet.PARENT_ID;
            layoutParams.topToTop = ConstraintSet.PARENT_ID;
        }
        // Width is left to the constraints and height fills the parent, so 3:4 derives width from
        // height: a 120 px tall box becomes 90 px wide.
        if (position == 0) {
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.dimensionRatio = "3:4";
            if (selectedPos == position) {
                view.setBackgroundResource(R.drawable.shape_crop_selected);
            } else {
                view.setBackgroundResource(R.drawable.shape_crop);
            }
        } else if (position == 1) {
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
            layoutParams.dimensionRatio = "4:3";
            if (selectedPos == position) {
                view.setBackgroundResource(R.drawable.shape_crop_selected);
            } else {
                view.setBackgroundResource(R.drawable.shape_crop);
            }
        } else if (position == 2) {
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.dimensionRatio = "9:16";
            if (selectedPos == position) {
                view.setBackgroundResource(R.drawable.shape_crop_selected);
            } else {
                view.setBackgroundResource(R.drawable.shape_crop);
            }
        } else if (position == 3) {
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            if (selectedPos == position) {
                view.setBackgroundResource(R.drawable.shape_crop_selected);
            } else {
                view.setBackgroundResource(R.drawable.shape_crop);
            }
        } else {
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            if (selectedPos == position) {
                view.setBackgroundResource(R.drawable.ic_crop_source_selected);
            } else {
                view.setBackgroundResource(R.drawable.ic_crop_source);
            }
        }
        // Set back even when the params came from the view, so the changed size and ratio reach
        // layout.
        view.setLayoutParams(layoutParams);
    }
}
