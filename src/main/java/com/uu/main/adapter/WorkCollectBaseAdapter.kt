/*
 * Base adapter for a two-column list of works. convert loads the author avatar, band badge, name,
 * title, type badge and like control, then sizes the cover from the picture's aspect ratio and
 * loads it. The column width and height cap are computed once in init and reused on every bind.
 * Subclasses choose which UserInfo supplies the author fields and whether sub-author data feeds
 * the like view. afterConvert runs last in each bind.
 */
package com.uu.main.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.UserInfo
import com.uu.common.bean.WorkCommonBean
import com.uu.common.extension.checkIdBand
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.getDimens
import com.uu.common.utils.ImageUtils
import com.uu.main.R
import com.uu.main.callback.ILittleLikeListener
import com.uu.main.widget.LittleLikeView

abstract class WorkCollectBaseAdapter(dataList: ArrayList<WorkCommonBean>?) :
    BaseQuickAdapter<WorkCommonBean, BaseViewHolder>(R.layout.item_recommend_list, dataList),
    LoadMoreModule {

    var refreshFirstSuccess = false
    var listener: ILittleLikeListener? = null

    private var parentWidth = -1
    private var maxHeight = -1

    /**
     * parentWidth is half of the device width minus R.dimen.d_27, giving one column. maxHeight
     * caps a cell at a 9:16 portrait ratio: with a width of 1080 and a dimen of 30, parentWidth is
     * 525 and maxHeight is 933.
     */
    init {
        // Registers the avatar so its taps reach the library's item-child click listener instead
        // of the whole-item listener.
        addChildClickViewIds(R.id.ivHeader)
        parentWidth = (deviceWidth() - getDimens(R.dimen.d_27)) / 2
        maxHeight = parentWidth * 16 / 9
    }

    override fun convert(holder: BaseViewHolder, item: WorkCommonBean) { //设置图片相应大小
        holder.getView<ImageView>(R.id.ivHeader)
            .apply { ImageUtils.loadHeadImage(this, fetchUserInfo(item).author_head_url) }

        // The band icon is hidden whenever checkIdBand() on the author id returns false.
        holder.setGone(R.id.icBand, !fetchUserInfo(item).id.checkIdBand())

        /**
         * 用户名
         */
        holder.setText(R.id.tvName, fetchUserInfo(item).author_name)
        /**
         * 作品名
         */
        holder.setText(R.id.tvDes, item.title)
        /**
         * 作品类型图标（是否为套图）
         * 1:图片
         * 2:音乐
         * 3:视频
         * 4:录像
         */
        holder.getView<View>(R.id.tvType)
            .apply {
                // A type-1 work with at most one URL gets resource 0, which clears the badge.
                // Multi-image sets get the image icon, and every type other than 1 or 2 falls back
                // to the video icon.
                setBackgroundResource(when (item.type) {
                    1 -> if (item.url_count <= 1) 0 else R.drawable.ic_recommend_image//图片套图
                    2 -> R.drawable.ic_recommend_music//音乐
                    3, 4 -> R.drawable.ic_recommend_video//视频,录像也用视频图标
                    else -> R.drawable.ic_recommend_video
                })
            }


        //小飘心
        holder.getView<LittleLikeView>(R.id.little_like).apply {
            // Without sub data, the sub author id becomes 0L and the main author's avatar is used.
            // The position passed here is the one captured at bind time.
            initData(
                null,
                null,
                if (hasSubData()) fetchUserInfo(item).sub_author_id else 0L,
                if (hasSubData()) fetchUserInfo(item).sub_author_head_url else fetchUserInfo(item).author_head_url,
                fetchUserInfo(item).id,
                item.id,
                item.first_pic_url,
                item.is_like(),
                item.like_num,
                holder.adapterPosition
            )
            setLike { workBean, position ->
                if (listener != null) {
                    listener!!.onLike(workBean, position)
                }
            }
        }

        //设置图片宽高
        val iv = holder.itemView.findViewById<ImageView>(R.id.iv)
        val params = iv.layoutParams as ConstraintLayout.LayoutParams

        params.width = parentWidth

        // A zero pic_width is swapped for parentWidth so the height division below cannot divide
        // by zero.
        val calcPicWidth = if (item.pic_width == 0)
            parentWidth
        else
            item.pic_width//若宽度为0， 用parentWidth替代

        // Scales the picture's aspect ratio to the column width. For example, 1000x1500 at width
        // 525 gives 787, and 1000x2500 gives 1312, which the cap below cuts to 933. A zero height
        // becomes a square cell.
        params.height = item.pic_height * params.width / calcPicWidth
        //高度为0时用parentWidth替代
        if (params.height == 0)
            params.height = parentWidth
        //防止item过高，太丑
        if (params.height > maxHeight)
            params.height = maxHeight


        val bottomCL = holder.getView<ConstraintLayout>(R.id.bottomLayout)
        val params1 = bottomCL.layoutParams as ConstraintLayout.LayoutParams

        // Portrait pictures fill down to the parent bottom with the bottom bar overlaid on them;
        // otherwise the image ends above the bar. Each branch unsets the opposite constraint
        // because recycled layout params keep the last row's constraints.
        if (item.pic_width < item.pic_height) {
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            params1.bottomToBottom = iv.id
            params1.topToBottom = ConstraintLayout.LayoutParams.UNSET
        } else {
            params.bottomToTop = bottomCL.id
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            params1.topToBottom = iv.id
            params1.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        }
        iv.layoutParams = params
        bottomCL.layoutParams = params1

        val bgView = holder.getView<ImageView>(R.id.bgView)
        // Cancels pending loads on both recycled views so that an earlier item's image cannot
        // arrive in this row.
        ImageUtils.stopLoadImage(iv)
        ImageUtils.stopLoadImage(bgView)
        if (TextUtils.isEmpty(item.first_pic_url)) {
            // Only music works substitute the author avatar when there is no cover; other types
            // pass the empty URL on to loadImage.
            if (item.type == 2) {
                //音乐作品没有首图时显示作者头像，且没有模糊背景
                ImageUtils.loadImage(
                    iv,
                    fetchUserInfo(item).author_head_url,
                    parentWidth,
                    params.height
                )
            } else {
                ImageUtils.loadImage(iv, item.first_pic_url, parentWidth, params.height)
            }
        } else {
            //有时候才会清晰 有时候加载的图片模糊 因此固定宽高
            ImageUtils.loadImage(iv, item.first_pic_url, params.width, params.height)
            // Only portrait covers get the blurred background. Landscape rows load nothing into
            // bgView.
            if (item.pic_width < item.pic_height) {//竖图有模糊背景
                ImageUtils.loadImageBlur(bgView, item.first_pic_url, isRecommendBlur = true)
            }
        }

        // Runs after all the standard binding, so subclass code can override any view state set
        // above.
        afterConvert(holder, item)
    }

    abstract fun afterConvert(holder: BaseViewHolder, item: WorkCommonBean)

    /**
     * Decides whether the like view receives the sub author's id and avatar or the main author's.
     */
    abstract fun hasSubData(): Boolean

    /**
     * Supplies the UserInfo that every author field in convert is read from, called once per
     * field.
     */
    abstract fun fetchUserInfo(item: WorkCommonBean): UserInfo
}
