package com.uu.main.fragment

import com.uu.common.bean.MemberAndInviteBean

/** Action used to join band for MemberAndInviteBean data */
internal class JoinBandAction(private val fragment: BandDetailFragment, private val bean: MemberAndInviteBean) : () -> Unit {
    override fun invoke() {
        // Joins using the MemberAndInviteBean captured at construction.
        fragment.joinBand(bean)
    }
}
