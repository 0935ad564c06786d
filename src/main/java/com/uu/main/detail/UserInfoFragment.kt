/*
 * Hosts one child fragment in user_rl, chosen by user id: a BandDetailFragment when checkIdBand
 * holds, otherwise a HisFragment2. When the activity is created, it clears both tagged children
 * and shows a BandDetailFragment for id 0. showFragment later swaps in the fragment for a real id.
 * Each swap removes the old tagged children in separate transactions before the replace, and
 * mUserId keeps the last id so repeats are ignored.
 */
package com.uu.main.detail

import android.os.Bundle
import com.uu.common.base.BaseFragment
import com.uu.common.extension.checkIdBand
import com.uu.common.extension.logD
import com.uu.main.R
import com.uu.main.fragment.BandDetailFragment
import com.uu.main.fragment.HisFragment2

class UserInfoFragment : BaseFragment() {
    companion object {
        private const val TAG = "UserInfoFragment"
        private const val TAG_BAND_FRAGMENT = "tag_band_fragment"
        private const val TAG_HIS_FRAGMENT = "tag_his_fragment"
    }

    override fun getLayoutResId(): Int = R.layout.fragment_user_info

    /**
     * Last id accepted by showFragment; 0 means none yet, which is also the id showFragment
     * rejects.
     */
    var mUserId: Long = 0


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        "FFFFF $TAG  onActivityCreated".logD()
        initFragment()

        super.onActivityCreated(savedInstanceState)
    }

    private fun initFragment() {

        "FFFFF $TAG  initFragment".logD()
        removeHisFragment()
        removeBandFragment()

        showBandFragment(0)
    }


    private fun removeBandFragment() {
        try {
            val ft = childFragmentManager.beginTransaction()
            val oldFragment =
                childFragmentManager.findFragmentByTag(TAG_BAND_FRAGMENT)
            if (oldFragment != null) {
                ft.remove(oldFragment)
            }

            // Commits even when no fragment was found, and any exception, such as committing after
            // state is saved, is only printed.
            ft.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun removeHisFragment() {
        try {
            val ft = childFragmentManager.beginTransaction()
            val oldFragment =
                childFragmentManager.findFragmentByTag(TAG_HIS_FRAGMENT)
            if (oldFragment != null) {
                ft.remove(oldFragment)
            }

            ft.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showBandFragment(uploaderId: Long) {

        val ft = childFragmentManager.beginTransaction().apply {
            replace(
                R.id.user_rl,
                BandDetailFragment.instance(uploaderId),
                TAG_BAND_FRAGMENT
            )

        }

        // Unlike the removal commits, this one allows state loss, so a swap after state is saved
        // still goes through instead of throwing.
        ft.commitAllowingStateLoss()
    }

    private fun showHisFragment(
        uploaderId: Long
    ) {
        val ft = childFragmentManager.beginTransaction().apply {
            replace(
                R.id.user_rl,
                HisFragment2.instance(uploaderId),
                TAG_HIS_FRAGMENT
            )

        }

        ft.commitAllowingStateLoss()
    }


    fun showFragment(userId: Long) {
        if (userId == 0L) {
            return
        }

        // A repeated id changes nothing, so calling with 42 twice builds the child only once.
        if (mUserId == userId) {
            return
        }

        mUserId = userId
        "FFFFF $TAG  showFragment userId=$userId".logD()
        if (
            userId.checkIdBand()
        ) {
            removeBandFragment()
            removeHisFragment()
            showBandFragment(userId)
        } else {
            removeBandFragment()
            removeHisFragment()
            showHisFragment(userId)
        }
    }
}
