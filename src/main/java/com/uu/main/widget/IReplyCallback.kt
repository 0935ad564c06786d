/*
 * Returns the result of loading replies for the comment with id commentId at a list position:
 * either an error code or a page of replies with a moreData flag.
 */
package com.uu.main.widget

import com.uu.common.bean.ReplyBean
import java.util.ArrayList

interface IReplyCallback {
    fun onLoadError(position: Int, commentId: Long, error: Int,tokenError: Boolean = false)

    fun onLoadData(page: Int, position: Int, commentId: Long, list: ArrayList<ReplyBean>, moreData: Boolean)
}
