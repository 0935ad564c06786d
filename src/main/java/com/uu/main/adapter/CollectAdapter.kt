/*
 * Lists collected works by many authors, so the author shown on each row comes from the item
 * itself. Tapping a row opens the work's detail with source 5. Tapping the avatar or name opens
 * the author's home page unless that author is the profile owner: the logged-in uid when me is
 * true, otherwise mUserId. Payload binds refresh the like widget using sub-author data.
 */
package com.uu.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.UserInfo
import com.uu.common.bean.WorkCommonBean
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.utils.WorkUtils
import com.uu.main.widget.LittleLikeView
import java.util.ArrayList

/**
 * 收藏页收藏列表
 */
class CollectAdapter(datas: ArrayList<WorkCommonBean>?, var mUserId: Long, val me: Boolean) : WorkCollectBaseAdapter(datas) {

    override fun hasSubData(): Boolean {
        return true
    }

    private fun bindDetailPersonClick(holder: BaseViewHolder,bean:WorkCommonBean) {
        // 点击条目进入作品详情，点击头像/名字进入作者主页
        val avatar = holder.getView<ImageView>(R.id.ivHeader)
        holder.itemView.setOnClickListener(object : OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // Source 5 marks this list; the work adapters pass 4.
                WorkUtils.goToDetailPosition(5, holder.adapterPosition, bean.id, bean.first_pic_url)
            }
        })
        avatar.setOnClickListener(object : OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                goPersonInfo(bean.author_id)
            }
        })

        //点击名字——个人主页/乐队主页
        holder.getView<TextView>(R.id.tvName).setOnClickListener(object : OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                goPersonInfo(bean.author_id)
            }
        })

    }

    /*头像：可以跳转到点击人的主页，点击人是自己的话沿用规则*/
    private fun goPersonInfo(userId: Long) {
        // Example: me true, uid 10, author 10 does nothing, while author 11 opens the page; me
        // false, mUserId 7, author 7 does nothing.
        if (me){
            if (LoginUtils.uid!=userId){
                WorkUtils.goPersonOrBandInfo(userId)
            }
        }else{
            if (mUserId!=userId){
                WorkUtils.goPersonOrBandInfo(userId)
            }
        }
    }


    /**
     * All three listeners are reassigned on every bind, so a recycled holder always acts on its
     * current bean.
     */
    override fun afterConvert(holder: BaseViewHolder, item: WorkCommonBean) {
            bindDetailPersonClick(holder,item)

    }

    override fun fetchUserInfo(item: WorkCommonBean): UserInfo {
        return UserInfo().apply {
            id = item.author_id
            author_name = item.author_name
            author_head_url = item.author_head_url
            sub_author_head_url = item.sub_author_head_url
            sub_author_id = item.sub_author_id
            sub_author_name = item.sub_author_name
        }
    }

    override fun convert(holder: BaseViewHolder, bean: WorkCommonBean, list: List<Any>) {
        super.convert(holder, bean, list)
        if (list.isNotEmpty()){
            val little = holder.getView<LittleLikeView>(R.id.little_like)
            // fetchUserInfo builds a fresh UserInfo on each call; sub_author_id and
            // sub_author_head_url go to the widget, while toUid stays the main author_id.
            little.initData(null, null, fetchUserInfo(bean).sub_author_id,
                userHeadImage = fetchUserInfo(bean).sub_author_head_url,
                toUid = bean.author_id,
                work_id = bean.id,
                cover = bean.first_pic_url,
                like =  bean.is_like(), like_num = bean.like_num, position = holder.adapterPosition)
        }
    }
}
