/*
 * Shows a two-tab pager of band and member pages, but only after the user is logged in. init
 * checks the login state and either builds the pager through bindAdapter or opens the login
 * screen. A login result or an EventBus login event later leads back to bindAdapter. A logout
 * event empties the shared fragments list, refreshes the pager and shows an error status whose
 * button starts login again.
 */
package com.uu.main.ui.band

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.uu.common.Constants
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.LogoutEvent
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.adapter.BaseFragmentAdapter
import com.uu.main.bean.event.LoginSuccessEvent
import com.uu.main.databinding.FragmentBandSquareBinding
import com.uu.main.ui.login.LoginActivity

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BandSquareFragment : BaseFragment() {

    private lateinit var fragmentBinding: FragmentBandSquareBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentBinding = FragmentBandSquareBinding.inflate(inflater, container, false)
        return fragmentBinding.root
    }

    /**
     * Holds the pages handed to BaseFragmentAdapter. bindAdapter appends to this list and onLogout
     * clears it, so the pager shows whatever the list currently holds.
     */
    private val fragments by lazy { ArrayList<BaseFragment>() }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        if (LoginUtils.login()) {
            bindAdapter()
        } else {
            toLogin()
        }
    }

    private fun bindAdapter() {
        fragmentBinding.loadingView.hideLoading()
        fragmentBinding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Swiping is turned off, so pages change only when a tab is selected.
        fragmentBinding.viewPager.isUserInputEnabled = false
        fragments.add(BandSquareBandFragment())
        fragments.add(BandSquareMemberFragment())
        fragmentBinding.viewPager.adapter = BaseFragmentAdapter(requireActivity(), fragments)
        // Passing true as autoRefresh makes the mediator rebuild the tabs whenever the adapter's
        // data changes.
        TabLayoutMediator(
            fragmentBinding.tabLayout, fragmentBinding.viewPager, true
        ) { tab, position ->
            tab.text = when (position) {
                // Position 0 is the band tab and position 1 the member tab. Any other position
                // falls back to the band title.
                0 -> getString(R.string.find_band)
                1 -> getString(R.string.find_member)
                else -> getString(R.string.find_band)
            }
        }.attach()
    }

    private fun toLogin() {
        // The outcome is handled in onActivityResult, which reads LoginUtils.uid and ignores the
        // request code and result code.
        startActivityForResult(
            Intent(requireContext(), LoginActivity::class.java),
            Constants.REQUEST_CODE_LOGIN_2
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A uid of 0 counts as not logged in, so the error status with a login button is shown.
        // Any other uid builds the pager.
        if (LoginUtils.uid == 0L) {
            fragmentBinding.loadingView.showErrorStatus(
                "\u8bf7\u5148\u767b\u5f55\u540e\u5728\u6267\u884c\u64cd\u4f5c\uff01",
                getString(R.string.btn_login),
                object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        toLogin()
                    }
                },
                R.drawable.ic_error_net)
        } else {
            bindAdapter()
        }
    }

    override fun isEventBusEnabled() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginSuccessEvent) {
        // Events that arrive while the fragment is not active are dropped.
        if (fragmentNotActive()) return
        bindAdapter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: LogoutEvent) {
        if (fragmentNotActive()) return
        fragments.clear()
        // Because autoRefresh is on, this notification also clears the tabs.
        fragmentBinding.viewPager.adapter?.notifyDataSetChanged()
        fragmentBinding.loadingView.showErrorStatus(
            "\u8bf7\u5148\u767b\u5f55\u540e\u5728\u6267\u884c\u64cd\u4f5c\uff01",
            getString(R.string.btn_login),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    toLogin()
                }
            },
            R.drawable.ic_error_net)
    }
}
