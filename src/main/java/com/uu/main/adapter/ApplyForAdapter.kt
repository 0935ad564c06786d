/*
 * Binds join requests for a band in a load-more list. Each row shows a name, a fan count, the role
 * names joined by "/", an avatar, and agree/refuse buttons. The buttons' text and colors follow
 * the request status. Taps on both buttons and on the row root are registered in init and reported
 * through the adapter's child click callback, so the screen using this adapter decides what each
 * tap does.
 */
package com.uu.main.adapter

import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.BandMemberModel
import com.uu.common.extension.dp2px
import com.uu.common.extension.getAppColor
import com.uu.common.extension.getStrings
import com.uu.common.extension.numConvert
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class ApplyForAdapter(tagList:ArrayList<BandMemberModel>): BaseQuickAdapter<BandMemberModel,BaseViewHolder>(R.layout.item_applyfor_members,tagList), LoadMoreModule {

    init {
        // Only these three ids report child clicks. A clickable view added to the layout needs its
        // id added here.
        addChildClickViewIds(R.id.btnAgree,R.id.btnRefuse,R.id.memberRoot)
    }

    override fun convert(holder: BaseViewHolder, item: BandMemberModel) {
        holder.setText(R.id.tvName,item.author_name)
            .setText(R.id.tvFans,String.format(context.getString(R.string.tv_fans_num_input),numConvert(item.fans)))

        // isNullOrEmpty covers both a null role list and an empty one.
        if(item.role.isNullOrEmpty()){
            holder.setGone(R.id.tvRole,true)
        } else {
            holder.setGone(R.id.tvRole,false)
            
            // Joins the role names with a slash after every name but the last. For example, roles
            // A, B, C give "A/B/C": pos runs 0, 1, 2 against roleSize 3, so no slash follows C.
            val roleStr = StringBuilder()
            var pos = 0
            val roleSize = item.role?.size ?:0
            item.role?.forEach {
                roleStr.append(it.name)
                if(pos < roleSize-1 ){
                    roleStr.append("/")
                }
                pos++
            }
            holder.setText(R.id.tvRole,roleStr)
        }

        ImageUtils.loadHeadImage(holder.getView(R.id.ivHeader),item.author_head_url,dp2px(40f),dp2px(40f))

        val btnAgree = holder.getView<Button>(R.id.btnAgree)
        val btnRefuse = holder.getView<Button>(R.id.btnRefuse)

        /**
         0 未处理；
         1 已经同意；
         2 已经拒绝；
         3 申请超时
         */
        when(item.status){
            // Status 0 is unprocessed. Both buttons keep their plain texts in the cC0C0C0 color.
            0 -> {
                btnAgree.text = getStrings(R.string.agree)
                btnAgree.setBackgroundResource(R.drawable.shape_btn_band_members)
                btnAgree.setTextColor(getAppColor(R.color.cC0C0C0))
                btnRefuse.text = getStrings(R.string.refuse)
                btnRefuse.setBackgroundResource(R.drawable.shape_btn_band_members)
                btnRefuse.setTextColor(getAppColor(R.color.cC0C0C0))
            }

            // Status 1 is already agreed. The agree button reads as agreed, and both buttons use
            // the c666666 color.
            1 -> {
                btnAgree.text = getStrings(R.string.agreed)
                btnAgree.setBackgroundResource(R.drawable.shape_btn_band_members)
                btnAgree.setTextColor(getAppColor(R.color.c666666))
                btnRefuse.text = getStrings(R.string.refuse)
                btnRefuse.setBackgroundResource(R.drawable.shape_btn_band_members)
                btnRefuse.setTextColor(getAppColor(R.color.c666666))
            }

            // Status 2 is already refused. The refuse button reads as rejected, and both buttons
            // use the c666666 color.
            2 -> {
                btnAgree.text = getStrings(R.string.agree)
                btnAgree.setBackgroundResource(R.drawable.shape_btn_band_members)
                btnAgree.setTextColor(getAppColor(R.color.c666666))
                btnRefuse.text = getStrings(R.string.rejected)
                btnRefuse.setBackgroundResource(R.drawable.shape_btn_band_members)
                btnRefuse.setTextColor(getAppColor(R.color.c666666))
            }

            // Status 3 is a timed-out request. The agree button shows the timeout text, and the
            // refuse button becomes an invite-now action in the cC0C0C0 color. A status outside 0
            // to 3 matches no branch, so the buttons keep whatever this holder last showed.
            3 -> {
                btnAgree.text = getStrings(R.string.request_time_out)
                btnAgree.setBackgroundResource(R.drawable.shape_btn_band_members)
                btnAgree.setTextColor(getAppColor(R.color.c666666))
                btnRefuse.text = getStrings(R.string.invite_right_now)
                btnRefuse.setBackgroundResource(R.drawable.shape_btn_band_members)
                btnRefuse.setTextColor(getAppColor(R.color.cC0C0C0))
            }

        }

    }
}
