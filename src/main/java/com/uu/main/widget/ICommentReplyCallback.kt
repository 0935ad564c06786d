/*
 * Delivers a loaded comment list or a failure. moreData defaults to true and tokenError to false
 * when callers omit them.
 */
package com.uu.main.widget

import com.uu.common.bean.CommentBean
import java.util.ArrayList

interface ICommentReplyCallback {
    fun onLoadMoreData(list: ArrayList<CommentBean>?, success: Boolean,moreData:Boolean = true,tokenError:Boolean = false)
}
