/*
 * Fragment whose only behaviour is inflating the fragment_empty layout.
 */
package com.uu.main.detail

import com.uu.common.base.BaseFragment
import com.uu.main.R

class EmptyFragment:BaseFragment() {
    override fun getLayoutResId(): Int = R.layout.fragment_empty

}
