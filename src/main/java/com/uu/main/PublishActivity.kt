/*
 * Hosts the publish screen: it first asks for external storage read and write permission, then
 * sends users whose uid is 0 to the login screen, and only then builds a three-page pager of
 * video, image and music fragments linked to a tab bar. initPublish runs either right after the
 * permission grant or after a successful login result. A refused permission or a failed login
 * finishes the activity, which leaves with its own exit animation.
 */
package com.uu.main

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.uu.common.Constants
import com.uu.common.base.BaseActivity
import com.uu.common.base.BaseFragment
import com.uu.common.utils.AlertTools
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.PermissionTools
import com.uu.main.adapter.BaseFragmentAdapter
import com.uu.main.fragment.PublishImageFragment
import com.uu.main.fragment.PublishMusicFragment
import com.uu.main.fragment.PublishVideoBaseFragment
import kotlinx.android.synthetic.main.activity_publish.*

class PublishActivity : BaseActivity() {

    private fun initPublish() {
        // The list order fixes page positions (0 video, 1 image, 2 music), and the tab titles
        // chosen below rely on that order.
        val fragments = ArrayList<BaseFragment>()
        fragments.add(0, PublishVideoBaseFragment())
        fragments.add(1, PublishImageFragment())
        fragments.add(2, PublishMusicFragment())
        viewPager.adapter = BaseFragmentAdapter(this, fragments)
        // With true, the mediator rebuilds the tabs when the adapter's data changes. The strategy
        // is asked for a title once per page position.
        TabLayoutMediator(tabLayout, viewPager, true, object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                tab.text = when (position) {
                    0 -> {
                        getString(R.string.video)
                    }
                    1 -> {
                        getString(R.string.dynamic)
                    }
                    2 -> {
                        getString(R.string.music)
                    }
                    else -> {
                        // This is a fallback for a position past the three pages. The adapter
                        // holds three fragments, so this branch serves only as a default.
                        getString(R.string.video)
                    }
                }
            }
        }).attach()
    }

    override fun finish() {
        super.finish()
        // It is called after super.finish so the exit pair applies to the closing transition.
        // Every finish path uses it, including permission denial and a cancelled login.
        overridePendingTransition(R.anim.publish_no_anim, R.anim.publish_bottom_out)
    }

    override fun getLayoutId(): Int = R.layout.activity_publish

    override fun init(bundle: Bundle?) {
        super.init(bundle)
        PermissionTools.checkPermission(this, object : PermissionTools.OnPermissionCallback {
            override fun onPermission(granted: Boolean) {
                if (granted) {
                    // A uid of 0 is treated as not logged in. In that case the pager is not built
                    // here but later, from onActivityResult.
                    if (LoginUtils.getUid() == 0L) {
                        LoginUtils.toLoginActivity(this@PublishActivity)
                    } else {
                        initPublish()
                    }
                } else {
                    AlertTools.alert(getString(R.string.no_storage_permission))
                    // Without storage access the screen closes instead of showing an empty pager.
                    finish()
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    }

    override fun initView() {
        super.initView()
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Swiping is disabled, so pages change only when a tab is selected.
        viewPager.isUserInputEnabled = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the login screen
        if (requestCode == Constants.REQUEST_CODE_LOGIN) {
            // Any other result code closes the publish screen.
            if (resultCode == Constants.RESULT_CODE_LOGIN) {
                initPublish()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // It is set before super.onCreate so the entry animation matches the pair used in finish.
        overridePendingTransition(R.anim.publish_bottom_in, R.anim.publish_no_anim)
        super.onCreate(savedInstanceState)
    }
}
