/*
 * Lays out a two-column feed of recommended works. Each card has an avatar, a brand badge, a name,
 * text, a type icon, a like widget and a first picture whose height follows its aspect ratio. init
 * computes the column width once from the device width. convert sizes the picture from that width,
 * caps it at a 9:16 ratio, and anchors the bottom block either over the picture (portrait) or
 * below it. Payload rebinds refresh only the like widget, and like taps are forwarded to listener
 * with the card's position.
 */
package com.uu.main.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.Recommend
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.getDimens
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.Tools
import com.uu.main.R
import com.uu.main.callback.ILittleLikeListener
import com.uu.main.widget.LittleLikeView

/**
 * 推荐列表
 */
class RecommendAdapter(datas: ArrayList<Recommend>, val showComment: Boolean = false) : BaseQuickAdapter<Recommend, BaseViewHolder>(R.layout.item_recommend_list, datas), LoadMoreModule {
    /**
     * Column width in pixels. It is set once in init and is shared by every card's picture width
     * and load size.
     */
    private var parentWidth: Int = -1

    /**
     * Tallest picture height allowed, derived from parentWidth in init.
     */
    private var maxHeight: Int = -1

    /**
     * Receives likes from every card's LittleLikeView. When it is null, likes are not forwarded.
     */
    var listener: ILittleLikeListener? = null

    init {
        addChildClickViewIds(R.id.ivHeader)

        // 屏幕宽度减去间距后两列平分
        val cWidth = deviceWidth() - getDimens(R.dimen.d_27)
        // If the device is 1080 px wide and d_27 resolves to 81 px, cWidth is 999 and parentWidth
        // is 499 (integer division). maxHeight then becomes 499 * 16 / 9 = 887.
        parentWidth = cWidth / 2

        // 最大高度按 9:16 限制
        maxHeight = parentWidth * 16 / 9
    }

    override fun convert(holder: BaseViewHolder, item: Recommend) {
        // 头像
        val ivHeader = holder.getView<ImageView>(R.id.ivHeader)
        // A non-empty local_head is resolved through Tools.getDrawableByName and loaded instead of
        // author_head_url.
        val path = if (TextUtils.isEmpty(item.local_head)){
            item.author_head_url
        } else {
            Tools.getDrawableByName(item.local_head!!)
        }
        ImageUtils.loadHeadImage(ivHeader, path)

        // 品牌标签
        holder.setGone(R.id.icBand, item.sub_author_id == 0L || item.author_id == item.sub_author_id)
        holder.setText(R.id.tvName, item.author_name)
                .setText(R.id.tvDes, item.txt)

        val tvType = holder.getView<View>(R.id.tvType)
        // Type 1 shows the image icon only when url_count is above 1 (null counts as 0); otherwise
        // 0 clears the background. Type 2 shows the music icon. Types 3 and 4, and any other
        // value, show the video icon.
        tvType.setBackgroundResource(
                when (item.type) {
                    // 1 如果 url_count<=1，不显示图标
                    1 -> if ((item.url_count ?: 0) <= 1) 0 else R.drawable.ic_recommend_image
                    2 -> R.drawable.ic_recommend_music
                    3,
                    4 -> R.drawable.ic_recommend_video
                    else -> R.drawable.ic_recommend_video
                })

        // 点赞
        val likeView = holder.getView<LittleLikeView>(R.id.little_like)
        // The position passed in is the adapter position at bind time. It comes back through
        // setLike to listener.onLike.
        likeView.initData(item.traceId,item.traceInfo,
                            item.sub_author_id,item.sub_author_head_url,
                            item.author_id, item.work_id, item.first_pic_url,
                            item.is_like,item.like_num,holder.adapterPosition)
        likeView.setLike { likeBean, position -> listener?.onLike(likeBean, position) }

        val iv = holder.itemView.findViewById<ImageView>(R.id.iv)
        val ivLayoutParams = iv.layoutParams as ConstraintLayout.LayoutParams

        // 第一张图
        ivLayoutParams.width = parentWidth
        // A zero width falls back to parentWidth, so the height division below never divides by
        // zero.
        val firstWidth = if (item.first_pic_width == 0) {
            parentWidth
        } else item.first_pic_width

        // 计算第一张图片的高度
        ivLayoutParams.height = ivLayoutParams.width * item.first_pic_height / firstWidth
        // With parentWidth 499, a 1080x1920 picture gets 499 * 1920 / 1080 = 887 and a 1920x1080
        // picture gets 280. A zero first_pic_height gives 0, which becomes a square parentWidth.
        if (ivLayoutParams.height == 0) {
            ivLayoutParams.height = parentWidth
        }

        // 高度不超过最大高度
        if (ivLayoutParams.height > maxHeight) {
            // For example, a 1080x2400 picture computes to 1108 and is capped at 887.
            ivLayoutParams.height = maxHeight
        }

        // 底部布局
        val bottomLayout = holder.getView<ConstraintLayout>(R.id.bottomLayout)
        val bottomLayoutParams = bottomLayout.layoutParams as ConstraintLayout.LayoutParams

        // Portrait pictures (width less than height) are pinned to the parent bottom, and
        // bottomLayout's bottom is tied to the picture's bottom so it overlays it. Otherwise the
        // picture ends at bottomLayout's top and bottomLayout sits under it, which includes equal
        // sides. Each branch unsets the opposite constraints because a recycled card keeps those
        // from its previous item.
        if (item.first_pic_width < item.first_pic_height) {
            // 图片高大于宽时，底部布局叠在图片底部
            ivLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            ivLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            bottomLayoutParams.bottomToBottom = iv.id
            bottomLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
        } else {
            ivLayoutParams.bottomToTop = bottomLayout.id
            ivLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            bottomLayoutParams.topToBottom = iv.id
            bottomLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        }
        // The params are reassigned so the changed size and constraints take effect on layout.
        iv.layoutParams = ivLayoutParams
        bottomLayout.layoutParams = bottomLayoutParams

        // 第一张图片
        val bgView = holder.getView<ImageView>(R.id.bgView)
        // Earlier loads on both image views are stopped through ImageUtils.stopLoadImage before
        // this item's images are requested.
        ImageUtils.stopLoadImage(iv)
        ImageUtils.stopLoadImage(bgView)
        // When there is no first_pic_url, type 2 cards show the author avatar in the picture slot.
        // Other types pass first_pic_url through unchanged.
        if (TextUtils.isEmpty(item.first_pic_url)) {
            // type 为 2 时显示头像
            ImageUtils.loadImage(iv,
                    if (item.type == 2) item.author_head_url else item.first_pic_url,
                    parentWidth,
                    ivLayoutParams.height
            )
        } else {
            // 加载第一张图片
            ImageUtils.loadImage(iv
                    , if (TextUtils.isEmpty(item.local_pic_url)) item.first_pic_url else Tools.getDrawableByName(item.local_pic_url!!)
                    , ivLayoutParams.width, ivLayoutParams.height)

            // 竖图加载模糊背景
            if (item.first_pic_width < item.first_pic_height) {
                // Only portrait pictures load a blurred copy into bgView. It always uses the
                // remote first_pic_url, even when local_pic_url supplied the main picture.
                ImageUtils.loadImageBlur(bgView, item.first_pic_url, 0, 0, true)
            }
        }
    }

    /**
     * After calling super, a non-empty payload list re-initialises only the like widget with the
     * item's current like state and position. The other views keep what the full convert bound.
     */
    override fun convert(holder: BaseViewHolder, item: Recommend, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isNotEmpty()){
            holder.getView<LittleLikeView>(R.id.little_like).initData(item.traceId,item.traceInfo,
                    item.sub_author_id,item.sub_author_head_url,item.author_id, item.work_id,
                    item.first_pic_url,
                    item.is_like,item.like_num,holder.adapterPosition)
        }
    }

}
