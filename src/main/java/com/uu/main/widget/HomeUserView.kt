/*
 * Shows a user header made of an avatar, a name, a band marker and an optional follow control, all
 * inflated from one layout into this ConstraintLayout. initUI fills every view and stores the user
 * id. Taps on the avatar or the name then send that stored id to WorkUtils.goPersonOrBandInfo.
 * setFocusClick passes a callback on to the embedded follow control.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.uu.common.extension.checkIdBand
import com.uu.main.R
import com.uu.main.utils.WorkUtils
import kotlinx.android.synthetic.main.layout_home_head.view.*

class HomeUserView(context: Context,attrs: AttributeSet?): ConstraintLayout(context,attrs) {

    // Read by goToPersonal. The click listeners are attached only inside initUI, after this is
    // assigned, so a tap always uses the id from the latest initUI call.
    private var mUserId: Long = 0L
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_head,this,true)
    }

    private fun goToPersonal(){
        WorkUtils.goPersonOrBandInfo(mUserId)
    }

    fun initUI(is_band:Boolean,headUrl:String?,name:String?,userId:Long, is_follow:Boolean,isRecommend:Boolean = false){
        mUserId = userId
        // The follow control is filled and shown only for recommended entries. Otherwise it is
        // GONE and takes no layout space.
        if(isRecommend){
            focus_view.visibility = View.VISIBLE
            focus_view.initUI(headUrl ,name ,is_follow,userId)

        }else{
            focus_view.visibility = View.GONE
        }
        head_iv.setImage(headUrl, userId.checkIdBand())
        name_tv.text = name
        // Listeners are set again on each initUI call, replacing the previous ones rather than
        // stacking.
        head_iv.setOnClickListener {
            goToPersonal()
        }
        name_tv.setOnClickListener {
            goToPersonal()
        }
        if(is_band){
            band_iv.visibility = View.VISIBLE
        }else{
            band_iv.visibility = View.GONE
        }
    }

    fun setFocusClick(click: (uid:String?,name:String?,isAttention:Boolean?,position:Long) -> Unit){
        focus_view.setFocusClick(click)
    }

}
