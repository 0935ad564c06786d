/*
 * Shows a band card on a user's profile, made of a title, avatar, band name and work, fan and like
 * counts, or else a prompt to join or create a band. setData picks one of three states from
 * band_info and from whether the user is the logged-in one, and initData fills the card. bandClick
 * and createBandClick attach click listeners that ignore double taps. bandClick reads mBandId when
 * tapped, so it reports the id from the latest setData.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.UserInfo
import com.uu.common.utils.AppUtils
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import kotlinx.android.synthetic.main.layout_my_brand_view.view.*

class MyBandView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    // Zero until setData sees a band; a later call without a band keeps the old value.
    private var mBandId = 0L

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_my_brand_view, this, true)
    }

    private fun initData(userInfo: UserInfo) {
        userInfo.band_info?.let {
            bank_name_tv.text = it.name
            ImageUtils.loadImageBitmapRound(
                head_iv,
                it.avatar,
                AppUtils.dp2px(60f),
                AppUtils.dp2px(60f)
            )
            // Each count goes through numConvert before it is put into its localized format
            // string.
            work_num_tv.text =
                String.format(AppUtils.getLocalStr(R.string.band_work_num), AppUtils.numConvert(it.pronums))
            fans_num_tv.text =
                String.format(AppUtils.getLocalStr(R.string.band_fans_num), AppUtils.numConvert(it.fansnum))
            like_num_tv.text =
                String.format(AppUtils.getLocalStr(R.string.band_like_num), AppUtils.numConvert(it.likenum))
        }
    }

    fun bandClick(b: (Long) -> Unit) {
        bank_info_cl.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                b.invoke(mBandId)
            }
        })
    }

    fun createBandClick(function:()->Unit){
        join_bank_tv.setOnClickListener (object :OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                function.invoke()
            }
        })
    }

    fun setData(userInfo: UserInfo) {
        // Used only when there is no band, to choose between the join prompt and hiding the view.
        val me = LoginUtils.checkMe(userInfo.id)
        if (userInfo.band_info != null){
            // is_member() picks the "my band" or "his band" title.
            if (userInfo.band_info!!.is_member()){
                my_bank_tv.text = AppUtils.getLocalStr(R.string.my_band)
            }else{
                my_bank_tv.text = AppUtils.getLocalStr(R.string.his_band)
            }
            mBandId = userInfo.band_info!!.bid
            bank_info_cl.visibility = View.VISIBLE
            join_bank_tv.visibility = View.GONE
            initData(userInfo)
        }else{
            if (me){
                bank_info_cl.visibility = View.GONE
                join_bank_tv.visibility= View.VISIBLE
            }else{
                // Another user with no band hides this whole view.
                visibility = View.GONE
            }
        }
    }
}
