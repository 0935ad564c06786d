package com.uu.main.callback

import com.uu.common.bean.main.ShareItem

interface OnShareItemClickListener {
    /**
     * Gets the whole share item that was picked.
     */
    fun onShareItemClick(item: ShareItem)
}
