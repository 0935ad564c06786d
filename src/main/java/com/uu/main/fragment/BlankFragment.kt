/*
 * Supplies the fragment_blank layout to BaseFragment and adds no behaviour of its own.
 */
package com.uu.main.fragment

import com.uu.common.base.BaseFragment
import com.uu.main.R

class BlankFragment : BaseFragment() {

    override fun getLayoutResId() = R.layout.fragment_blank


}
