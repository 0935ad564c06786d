/*
 * Binds one profile's works, taking author details from the userInfo passed in rather than from
 * each item. Row taps on unverified type 3 works in the owner's own list go to listenerDetail; all
 * other taps open the detail with source 4. The like widget is re-initialised only on payload
 * binds, and only once userInfo is set.
 */
package com.uu.main.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.UserInfo
import com.uu.common.bean.WorkCommonBean
import com.uu.main.R
import com.uu.main.utils.WorkUtils
import com.uu.main.widget.LittleLikeView
import java.util.ArrayList

/* 个人/乐队主页->作品/收藏
 * */
class WorkAdapter(datas: ArrayList<WorkCommonBean>?, var userInfo: UserInfo?, val me: Boolean): WorkCollectBaseAdapter(datas) {
    /**
     * While null, taps on unverified type 3 works in the owner's own list are ignored.
     */
    var listenerDetail: IGoWorkDetail? = null

     private fun bindDetailClick(holder: BaseViewHolder, bean: WorkCommonBean){
        holder.itemView.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Example: type 3, me true, isVerify false goes to the listener; a verified type 3
                // work, or a type 3 work in someone else's list, goes to source 4 like every other
                // type.
                if (bean.type==3 ) {
                    if (me && !bean.isVerify){
                        listenerDetail?.onGoToDetail(bean.url, bean.id, holder.adapterPosition, bean.first_pic_url)
                    }else{
                        WorkUtils.goToDetailPosition(4, holder.adapterPosition, bean.id, bean.first_pic_url)
                    }

                } else {
                    WorkUtils.goToDetailPosition(4, holder.adapterPosition, bean.id, bean.first_pic_url)
                }
            }
        })
    }

    override fun hasSubData(): Boolean {
        return false
    }

    override fun afterConvert(holder: BaseViewHolder, item: WorkCommonBean) {
        bindDetailClick(holder,item)
    }

    override fun fetchUserInfo(item: WorkCommonBean): UserInfo {
        // Falls back to an empty UserInfo so callers always get a non-null value.
        return userInfo ?: UserInfo()
    }

    override fun convert(holder: BaseViewHolder, bean: WorkCommonBean, list: List<Any>) {
        super.convert(holder, bean, list)
        // The return comes after super.convert, so base binding still happens when userInfo is
        // missing.
        if (userInfo==null) return
        if (list.isNotEmpty()){
            val little = holder.getView<LittleLikeView>(R.id.little_like)
            little.initData(null, null, 0,
                userHeadImage = fetchUserInfo(bean).author_head_url,
                toUid = fetchUserInfo(bean).id,
                work_id = bean.id,
                cover = bean.first_pic_url,
                like = bean.is_like(),
                like_num = bean.like_num, position = holder.adapterPosition)
        }
    }

    interface IGoWorkDetail {
        fun onGoToDetail(url: String?, workId: Long, position: Int, coverUrl: String?)
    }
}
