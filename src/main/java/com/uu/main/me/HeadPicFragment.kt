/*
 * Shows a user's head picture full-screen, taking the user from the activity intent and offering
 * the change-picture action only to the logged-in owner. initView2 wires the views: tapping the
 * picture or the title back button goes back, and a top swipe on the frame shrinks the picture as
 * it moves and can finish the activity. Upload results come back through picModifySuccess and
 * picModifyFail, overridden from the base class. Success reloads the picture from the returned
 * URL, and failure offers a retry of modifyHead.
 */
package com.uu.main.me

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.billy.android.swipe.SmartSwipe
import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.consumer.TranslucentSlidingConsumer
import com.billy.android.swipe.listener.SimpleSwipeListener
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.UserInfo
import com.uu.common.extension.deviceHeight
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.dp2px
import com.uu.common.extension.getStrings
import com.uu.common.extension.logD
import com.uu.common.utils.AlertTools
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.widget.CommonTitle

class HeadPicFragment :BaseHeadPicFragment() {
    private var mUserInfo: UserInfo?=null
    /**
     * Taking the view model from the activity's store rather than the fragment's gives one
     * instance per activity, shared with anything else in that activity that requests
     * HeadPicViewModel.
     */
    override fun fetchModel(): BaseHeadPicViewModel {
        return getViewModel(requireActivity().viewModelStore, HeadPicViewModel::class.java)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_head_pic

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        // Everything below depends on this parcelable extra; when it is missing, the alert is
        // shown and no listeners, layout or swipe handling are set up.
        mUserInfo= requireActivity().intent?.getParcelableExtra("key_user_info")
        if(null==mUserInfo){
            AlertTools.alert("请求出错，稍后重试！")
            return
        }
        // The change button is visible only when the displayed user's id equals the logged-in uid.
        requireView().findViewById<TextView>(R.id.change_tv).visibility = if(mUserInfo!!.id == LoginUtils.uid) View.VISIBLE else View.GONE
        ImageUtils.loadImage(requireView().findViewById<ImageView>(R.id.head_iv),mUserInfo?.author_head_url)
        requireView().findViewById<CommonTitle>(R.id.common_title).setCallback {
            requireActivity().onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.change_tv).setOnClickListener(object :OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
               showSelectPic()
            }
        })
        requireView().findViewById<ImageView>(R.id.head_iv).setOnClickListener(object :OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                requireActivity().onBackPressed()
            }
        })

        //头像下面的距离=(屏幕高度-屏幕宽度)/2+头像高度（屏幕宽度）+30dp
        val marginTop=(deviceHeight() - deviceWidth())/2f+deviceWidth()+ dp2px(30f)
        // The picture is a deviceWidth square centred vertically, so on a 1000x2000 px screen this
        // gives 500 + 1000 px plus 30 dp, putting the button 30 dp below the picture's bottom
        // edge.
        val layoutParams =requireView().findViewById<TextView>(R.id.change_tv).layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0,marginTop.toInt(),0,0)
        requireView().findViewById<TextView>(R.id.change_tv).requestLayout()

        // This is assigned through the class, so it sets a value on SwipeConsumer itself rather
        // than on the consumer created below.
        SwipeConsumer.FACTOR_PROGRESS = 0.2f
        // enableTop limits the translucent sliding consumer to the top direction, and a fully
        // opened swipe finishes the activity.
        SmartSwipe.wrap(view?.findViewById<View>(R.id.frameLayout_fl)).addConsumer(TranslucentSlidingConsumer()).enableTop()
            .addListener(object : SimpleSwipeListener() {
                override fun onSwipeOpened(wrapper: SmartSwipeWrapper?, consumer: SwipeConsumer?, direction: Int) {
                    super.onSwipeOpened(wrapper, consumer, direction)
                    requireActivity().finish()
                }
                override fun onSwipeProcess(wrapper: SmartSwipeWrapper?, consumer: SwipeConsumer?, direction: Int, settling: Boolean, progress: Float) {
                    super.onSwipeProcess(wrapper, consumer, direction, settling, progress)
                    logD("BaseHeadPicFragment onSwipeProcess progress=$progress")
                    val layoutParams =requireView().findViewById<ImageView>(R.id.head_iv).layoutParams
                    // The picture shrinks linearly with swipe progress: on a 1080 px wide screen,
                    // progress 0.25 gives an 810 px square.
                    layoutParams.width = (deviceWidth()*(1-progress)).toInt()
                    layoutParams.height = (deviceWidth()*(1-progress)).toInt()
                    requireView().findViewById<ImageView>(R.id.head_iv).layoutParams = layoutParams
                }

                override fun onSwipeRelease(wrapper: SmartSwipeWrapper?, consumer: SwipeConsumer?, direction: Int, progress: Float, xVelocity: Float, yVelocity: Float) {
                    super.onSwipeRelease(wrapper, consumer, direction, progress, xVelocity, yVelocity)
                    logD("BaseHeadPicFragment onSwipeRelease progress=$progress")
                    // A release at 0.18 or more of the swipe also finishes the activity, even when
                    // the swipe was not fully opened.
                    if(progress>=0.18f){
                        requireActivity().finish()
                    }
                }
            })
    }

    override fun picModifyFail(msg: String?, isHeader: Boolean) {
        // The dialog's retry action calls modifyHead again with the same isHeader flag.
        showNetErrorDialog(msg){
            modifyHead(isHeader)
        }
    }

    override fun picModifySuccess(headUrl: String, isHeader: Boolean) {
        AlertTools.alert(getStrings(R.string.save_success))
        ImageUtils.loadImage(requireView().findViewById<ImageView>(R.id.head_iv),headUrl)
    }
}
