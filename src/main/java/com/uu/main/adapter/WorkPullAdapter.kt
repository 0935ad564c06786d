/*
 * Binds each WorkBean to a row of the paged work list: avatar, name, a line-limited title, an
 * optional watch count, a video marker and a cover sized to the first picture's proportions.
 * Avatar-row taps open the author's or sub-author's page, and row taps pass work_id to toDetail.
 */
package com.uu.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.WorkBean
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.dp2px
import com.uu.common.extension.numConvert
import com.uu.common.utils.ImageUtils
import com.uu.main.R
import com.uu.main.utils.CommentUtils
import com.uu.main.utils.MyLinkedMovementMethod
import com.uu.main.utils.WorkUtils

class WorkPullAdapter(
    private val showWatchNum: Boolean = false,
    private val bandWork: Boolean = false,
    val toDetail: (id: Long) -> Unit
) : BaseQuickAdapter<WorkBean, BaseViewHolder>(R.layout.item_work_list), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: WorkBean) {
        val headView = holder.getView<ImageView>(R.id.head_iv)
        // bandWork switches both the avatar and the avatar-row click target to the sub_author
        // fields; the name text always comes from sub_author_name, whatever bandWork is.
        if (bandWork) {
            ImageUtils.loadHeadImage(headView, item.sub_author_head_url)
        } else {
            ImageUtils.loadHeadImage(headView, item.author_head_url)
        }

        //设置文字
        holder.setText(R.id.name_tv, item.sub_author_name)

        //处理at
        val spannableString = CommentUtils.handleCommentAt(item.title)
        //限制行数
        val titleView = holder.getView<TextView>(R.id.title_tv)
        // The width limit is half the screen after 27dp, minus 18dp: on a 1080px screen with dp2px
        // giving 81 and 54, (1080 − 81) / 2 − 54 is about 445px.
        titleView.text = CommentUtils.limitLines(
            titleView,
            spannableString,
            (deviceWidth() - dp2px(27f)) / 2 - dp2px(18f)
        )

        //复杂文本的处理
        holder.getView<TextView>(R.id.title_tv)
            .movementMethod = MyLinkedMovementMethod.instance

        // Both branches set visibility because rows are reused; setGone(false) shows the block and
        // setGone(true) removes it from the layout.
        if (showWatchNum) {
            holder.setGone(R.id.see_num_ll, false)
            holder.setText(R.id.see_num_tv, (item.watch_num).numConvert())
        } else {
            holder.setGone(R.id.see_num_ll, true)
        }

        // A false result leaves the play icon invisible but still taking its space.
        holder.setVisible(R.id.play_icon, WorkUtils.fetchTypeVideo(item.work_id))

        //封面的宽高比根据 首图
        val coverView = holder.itemView.findViewById<ImageView>(R.id.cover_iv)
        val params = coverView.layoutParams as ConstraintLayout.LayoutParams
        // Half the screen minus 27dp, scaled by pullWorkRadio: 1080px, 81px and a ratio of 1.2
        // give (540 − 81) × 1.2 = 550.8, truncated to 550.
        params.height =
            ((deviceWidth().toFloat() / 2 - dp2px(27f)) * WorkUtils.pullWorkRadio(
                item.first_pic_width,
                item.first_pic_height
            )).toInt()
        coverView.layoutParams = params
        ImageUtils.loadImage(coverView, item.first_pic_url, params.width, params.height)

        // Listeners are replaced on every bind so that a reused row never acts on the previous
        // item.
        holder.getView<View>(R.id.user_ll).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (bandWork) {
                    WorkUtils.goPersonOrBandInfo(item.sub_author_id)
                } else {
                    WorkUtils.goPersonOrBandInfo(item.author_id)
                }
            }
        })

        holder.itemView.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                toDetail.invoke(item.work_id)
            }
        })
    }
}
