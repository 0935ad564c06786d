/*
 * Action that calls goToIM with the BandInfo captured at construction.
 */
package com.uu.main.fragment

import com.uu.common.bean.BandInfo

internal class GoToImWithInfoAction(private val fragment: BandDetailFragment, private val info: BandInfo) : () -> Unit {
    override fun invoke() {
        fragment.goToIM(info)
    }
}
