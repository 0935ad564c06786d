/*
 * Shows the fragment_account_private layout and adds no event handling beyond
 * BaseFragment.bindEvent.
 */
package com.uu.main.setting

import com.uu.common.base.BaseFragment
import com.uu.main.R

class AccountPrivateFragment : BaseFragment() {


    override fun getLayoutResId(): Int {
        return R.layout.fragment_account_private
    }

    override fun bindEvent() {
        super.bindEvent()

    }
}
