/*
 * Shows follow, message and remove-from-blacklist controls for a band, choosing which are visible
 * from three flags. setData loads all three flags and the BandInfo. initBlackFromReal,
 * initFocusFromReal and oAddBlack each change one flag, and every change re-runs initUI. Click
 * handlers wired in onFinishInflate first check login, then pass the stored BandInfo to listener.
 * They do nothing before setData or while listener is null.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.BandInfo
import com.uu.common.extension.logD
import com.uu.common.utils.LoginUtils
import com.uu.main.R

class BandFocusEmptyView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs){
    companion object{
        const val TAG="BandFocusEmptyView"
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_empty_band_focus, this, true)
    }

    /**
     * Receives all click callbacks; while it is null, taps that pass the login check have no
     * effect.
     */
    var listener:IClickListener?=null

    private var mIsFocus=false
    private var mBandInfo: BandInfo?=null//频道信息
    private var mIsBlack=false//是否在黑名单中
    private var mMember=false//是否成员


    /**
     * 改变状态
     */
    private fun initUI() {
        // Membership outranks the blacklist, which outranks follow state. A member sees the
        // message layout and the large message icon whatever the other flags are. For example,
        // member false, black true and follow true shows only delete_black_tv.
        if (mMember) {
            findViewById<View>(R.id.delete_black_tv).visibility = View.GONE
            findViewById<LinearLayout>(R.id.im_focus_ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.focus_im_ll).visibility = View.GONE
            findViewById<ImageView>(R.id.im_big_iv).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.focus_little_iv).visibility = View.GONE
        } else if (mIsBlack) {
            findViewById<View>(R.id.delete_black_tv).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.im_focus_ll).visibility = View.GONE
            findViewById<LinearLayout>(R.id.focus_im_ll).visibility = View.GONE
        } else {
            findViewById<View>(R.id.delete_black_tv).visibility = View.GONE
            // Followed shows im_focus_ll and unfollowed shows focus_im_ll, so exactly one of the
            // two is visible in this branch.
            if (mIsFocus) {
                findViewById<LinearLayout>(R.id.im_focus_ll).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.focus_im_ll).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.im_focus_ll).visibility = View.GONE
                findViewById<LinearLayout>(R.id.focus_im_ll).visibility = View.VISIBLE
            }
        }
    }

    /**
     * 获取黑名单状态后返回
     */
    fun initBlackFromReal(isBlack:Boolean){
        // Only this flag changes; the others keep the values last set by setData.
        mIsBlack=isBlack
        initUI()
    }

    /**
     * 关注状态后返回
     */
    fun initFocusFromReal(focusState:Boolean){
        mIsFocus=focusState
        initUI()
    }

    /**
     * 添加黑名单
     */
    fun oAddBlack(){
        // Sets the flag directly, so the blacklist control appears at once unless mMember is true.
        mIsBlack=true
        initUI()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Listeners are attached once the inflated children exist. The big follow icon passes true
        // as focusOperate and the little one passes false.
        findViewById<ImageView>(R.id.focus_big_iv).setOnClickListener(object: OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // A false result from checkLogin ends the click with no callback.
                if (!LoginUtils.checkLogin()) //增加登录判断
                    return
                logD("$TAG focus_big_iv onNoDoubleClick")
                mBandInfo?.let {
                    listener?.focusClickAgent(it, true)
                }
            }
        })
        findViewById<ImageView>(R.id.focus_little_iv).setOnClickListener(object: OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                if (!LoginUtils.checkLogin())//增加登录判断
                    return
                logD("$TAG focus_little_iv onNoDoubleClick")
                mBandInfo?.let {
                    listener?.focusClickAgent(it, false)
                }
            }
        })
        // Both message icons lead to the same clickIMAgent callback.
        findViewById<ImageView>(R.id.im_big_iv).setOnClickListener(object: OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                if (!LoginUtils.checkLogin())//增加登录判断
                    return
                mBandInfo?.let {
                    listener?.clickIMAgent(it)
                }
            }
        })
        findViewById<ImageView>(R.id.im_little_iv).setOnClickListener(object: OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                if (!LoginUtils.checkLogin())//增加登录判断
                    return
                mBandInfo?.let {
                    listener?.clickIMAgent(it)
                }
            }
        })
        findViewById<View>(R.id.delete_black_tv).setOnClickListener(object: OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                if (!LoginUtils.checkLogin())//增加登录判断
                    return
                mBandInfo?.let {
                    listener?.clickRemoveBlack(it)
                }
            }
        })
    }

    fun setData(bandInfo: BandInfo){
        // The == true comparisons make null flags count as false; for example, a null is_black
        // leaves the view unblocked.
        mIsFocus=bandInfo.is_follow==true
        mIsBlack=bandInfo.is_black==true
        mBandInfo=bandInfo
        mMember=bandInfo.is_member==true
        initUI()
    }

    /**
     * Each callback receives the BandInfo last passed to setData.
     */
    interface IClickListener{
        fun focusClickAgent(info: BandInfo, focusOperate: Boolean)
        fun clickIMAgent(info: BandInfo)
        fun clickRemoveBlack(info: BandInfo)
    }
}
