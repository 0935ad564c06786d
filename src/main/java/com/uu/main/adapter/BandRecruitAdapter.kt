/*
 * Binds band recruitment cards with a cover, genre, member count and a name shortened to fit, and
 * supports paging. The paint used to measure names is built on the first bind and reused for later
 * rows. The cover view is registered for child clicks.
 */
package com.uu.main.adapter

import android.graphics.Paint
import android.graphics.Rect
import android.util.DisplayMetrics
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.uu.common.bean.main.BandRecruitModel
import com.uu.common.extension.getDimens
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class BandRecruitAdapter(tagList: ArrayList<BandRecruitModel.BandRecruit>) :
    BaseQuickAdapter<BandRecruitModel.BandRecruit, BaseViewHolder>(
        R.layout.item_brand_recruit,
        tagList
    ), LoadMoreModule {

    private var mPaint: Paint? = null
    private val maxWidth by lazy {
        getDimens(R.dimen.d_120)
    }

    init {
        addChildClickViewIds(R.id.ivHeader)
    }

    /**
     * Measures the name with mPaint. Names narrower than maxWidth, or shorter than 8 characters,
     * stay whole. Others become their first 8 characters plus "...", so a wide 12-character name
     * shows 8 characters and the ellipsis.
     */
    private fun getWrapText(name: String): String {
        val rect = Rect()
        mPaint?.getTextBounds(name, 0, name.length, rect)
        val textW = rect.width()

        return if (textW < maxWidth || name.length < 8) {
            name
        } else {
            name.substring(0, 8) + "..."
        }
    }

    override fun convert(helper: BaseViewHolder, item: BandRecruitModel.BandRecruit) {
        helper.setText(R.id.tvFans, item.genre)

        helper.getView<RoundedImageView>(R.id.ivHeader)
            .run {
                ImageUtils.loadImageRound(
                    this,
                    item.cover,
                    0,
                    0,
                    false,
                    true
                )
            }

        helper.setText(R.id.tvBandNum, String.format("(%d人)", item.part_num))

        val metrics: DisplayMetrics = helper.itemView.resources.displayMetrics
        val scaledDensity = metrics.scaledDensity
        // The paint must exist before getWrapText runs below. Its text size is 15 scaled pixels,
        // for example 45 px at a scaledDensity of 3.
        if (mPaint == null) {
            mPaint = Paint().apply {
                textSize = scaledDensity * 15
            }
        }

        helper.setText(R.id.tvName, getWrapText(item.name))
    }
}
