/*
 * Screen that shows activity_create_the_brand; the companion helper opens it from a fragment for a
 * result.
 */
package com.uu.main

import android.content.Intent

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity

class CreateTheBrandActivity : BaseActivity() {

    companion object {
        /**
         * The result comes back to the fragment's onActivityResult with request code 1011, and bid
         * is passed as a Long extra.
         */
        fun toEditTheBrand(fragment: Fragment, bid: Long) {
            fragment.startActivityForResult(
                Intent(
                    fragment.requireContext(),
                    CreateTheBrandActivity::class.java
                ).apply {
                    putExtra("bid", bid)
                }, 1011
            )
        }
    }

    override fun getLayoutId() = R.layout.activity_create_the_brand
}
