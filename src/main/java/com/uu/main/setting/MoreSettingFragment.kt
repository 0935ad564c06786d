/*
 * Runs the more-settings screen: its rows open the drafts, feedback and system-settings screens,
 * and back finishes the host activity. It also receives IntentIntegrator scan results. When the
 * scanned text carries a numeric id after "?id=", it passes that id to
 * WorkUtils.goPersonOrBandInfo.
 */
package com.uu.main.setting

import android.content.Intent
import androidx.navigation.fragment.findNavController
import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.uu.common.base.BaseFragment
import com.uu.common.extension.logD
import com.uu.common.utils.AnalyseUtils
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.utils.WorkUtils
import kotlinx.android.synthetic.main.fragment_more_setting.*

/**
 * des:更多设置
 */
class MoreSettingFragment : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_more_setting
    }

    override fun bindEvent() {
        super.bindEvent()
        backPressDispatcher(true) {
            requireActivity().finish()
        }
        drag_box.setClickListener {
            // 草稿箱埋点
            AnalyseUtils.onEvent("me_setting_draft")
            findNavController().navigate(R.id.action_more_to_drag)
        }
        feed_back.setClickListener {
            if (LoginUtils.checkLogin()) {
                findNavController().navigate(R.id.action_more_to_feed)
            }
        }
        sys_setting.setClickListener {
            ARouter.getInstance().build("/activity/sys_setting").navigation()
        }
        // Only a true callback value is handled, and it finishes the activity; false is ignored
        // here.
        common_title.setCallback {
            if (it) {
                requireActivity().finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val scanningResult: IntentResult? =
            IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // A null result means the request was not a scan, so it goes to super. A scan with null
        // contents, such as a cancelled one, just returns.
        if (null != scanningResult) {
            logD("MoreSettingFragment scan_code=${scanningResult.contents}")
            if (null == scanningResult.contents) return
            val content = scanningResult.contents
            // The text must split into exactly two parts. "x?id=42" gives 42; text with no marker
            // or with two markers is ignored. A non-numeric id throws inside the try and is only
            // printed.
            val split = content.split("?id=")
            if (split.size == 2) {
                try {
                    val userId = split[1].toLong()
                    WorkUtils.goPersonOrBandInfo(userId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
