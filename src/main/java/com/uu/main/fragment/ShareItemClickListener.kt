/*
 * Passes each tapped share item to ShareUtils.shareBand with the item's name and the response
 * given at construction, so every click shares the same band data.
 */
package com.uu.main.fragment

import com.uu.common.bean.main.ShareItem
import com.uu.common.bean.share.ShareResponse
import com.uu.common.share.ShareUtils
import com.uu.main.callback.OnShareItemClickListener

class ShareItemClickListener (private val response:ShareResponse) : OnShareItemClickListener{

    override fun onShareItemClick(item: ShareItem) {
        ShareUtils.shareBand(item.name,response)
    }
}
