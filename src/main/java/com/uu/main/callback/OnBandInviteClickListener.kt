/*
 * Reports which ShareItem was tapped in the band invite choices.
 */
package com.uu.main.callback

import com.uu.common.bean.main.ShareItem

interface OnBandInviteClickListener {
    fun onBandInviteItemClick(item: ShareItem)
}
