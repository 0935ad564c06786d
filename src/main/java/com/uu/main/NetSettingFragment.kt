/*
 * Settings screen that binds two checkboxes to stored playback preferences and navigates up on
 * back or from the title bar. Each box shows the stored value first and then writes every change
 * straight back to SPUtil.
 */
package com.uu.main

import androidx.navigation.fragment.findNavController
import com.uu.common.base.BaseFragment
import com.uu.common.utils.SPUtil
import kotlinx.android.synthetic.main.fragment_net_setting.*

class NetSettingFragment : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_net_setting
    }

    override fun bindEvent() {
        super.bindEvent()
        // The value is set before the listener is attached, so loading it does not write it back.
        auto_play_cb.isChecked = SPUtil.INSTANCE.unWifiAutoPlay
        auto_play_cb.setOnCheckedChangeListener { _, b -> SPUtil.INSTANCE.unWifiAutoPlay = b }
        net_switch_cb.isChecked = SPUtil.INSTANCE.phonePlay
        net_switch_cb.setOnCheckedChangeListener { _, b -> SPUtil.INSTANCE.phonePlay = b }
        // Both system back and the title callback (when it reports true) pop this destination.
        backPressDispatcher(true) { findNavController().navigateUp() }
        common_title.setCallback {
            if (it) findNavController().navigateUp()
        }
    }

}
