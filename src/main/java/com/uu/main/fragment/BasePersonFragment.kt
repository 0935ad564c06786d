/*
 * Base for person screens. fetchData2 loads a user through an activity-scoped MyViewModel and
 * records progress in dataState. A loaded user is handed to dataSuccess, which subclasses
 * override. A data failure or a token failure first dismisses the loading dialog. Only if the
 * fragment is active and resumed does it then show an error dialog or a token-refresh dialog. Each
 * of those dialogs retries by showing the loading dialog and calling fetchData2 again with the
 * same userId.
 */
package com.uu.main.fragment

import android.app.ActivityOptions
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.uu.common.base.BaseCommunityFragment
import com.uu.common.bean.UserInfo
import com.uu.common.extension.getStrings
import com.uu.main.R
import com.uu.main.me.HeadPicActivity
import com.uu.main.viewmodel.MyViewModel

abstract class BasePersonFragment : BaseCommunityFragment() {

    var dataState  = 0/*0,初始化，1 载入数据，2 载入失败 3载入成功*/
    /**
     * Because it is scoped to the activity's ViewModelStore, every fragment in the same activity
     * that asks for MyViewModel this way gets the same instance.
     */
    val model: MyViewModel by lazy { getViewModel(requireActivity().viewModelStore, MyViewModel::class.java) }//activity绑定

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        // Reset on every view creation, so a rebuilt view starts from the initial state.
        dataState = 0
    }

    var mUserId = 0L

    open fun dataSuccess(userInfo: UserInfo) {

    }

    protected fun fetchData2(userId: Long) {

        dataState = 1

        model.fetchData(userId,  {userInfo ->
            dataState = 3

            dismissLoadingDialog()
            dataSuccess(userInfo)
        },  {msg ->
            dataState = 2

            dismissLoadingDialog()
            // dataState and the loading dialog are updated before this check, so they stay correct
            // even when no dialog is shown.
            if (fragmentNotActive(false) || !isResumedFlag()) return@fetchData


            // For example, the message "没有数据" is replaced by the user_not_found string. Any other
            // message, including an empty one, is shown as it is.
            if (!TextUtils.isEmpty(msg) && msg == "没有数据") {
                showNetErrorDialog(getStrings(R.string.user_not_found) ){
                    showLoadingDialog()
                    fetchData2(userId)
                }
            } else {
                showNetErrorDialog(msg) {
                    showLoadingDialog()
                    fetchData2(userId)
                }
            }
        }) {
            dataState = 2
            dismissLoadingDialog()
            if (fragmentNotActive(false) || !isResumedFlag()) return@fetchData

            showRefreshTokenDialog {
                //刷新token成功，再次请求当前界面数据
                showLoadingDialog()
                fetchData2(userId)
            }
        }

    }


    /**
     * 打开头像大图查看
     */
    protected fun openHeadPic(userInfo: UserInfo, headIv: ImageView) {
        // The shared-element transition animates from headIv to the view in HeadPicActivity that
        // carries the transition name "shareTransition".
        startActivity(
            Intent(requireContext(), HeadPicActivity::class.java).apply {
                putExtra("key_user_info", userInfo)
            },
            ActivityOptions.makeSceneTransitionAnimation(requireActivity(), headIv, "shareTransition").toBundle()
        )
    }

}
