/*
 * Fragment whose only behaviour is supplying the fragment_person_focus layout.
 */
package com.uu.main.fragment

import com.uu.common.base.BaseFragment
import com.uu.main.R

class UserFocusFragment : BaseFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_person_focus
    }
}
