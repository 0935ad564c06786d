/*
 * Holds the inputs of one comment add, plus addSuccess, which stays null until assigned, and the
 * BaseWrap status flags.
 */
package com.uu.main.bean.live

import com.uu.main.bean.AddCommentSuccess
import com.uu.main.bean.CommentBean
import com.uu.main.bean.WorkBean

class AddCommentWrap(var workBean: WorkBean?, var commentBean: CommentBean?, var content: String) : BaseWrap() {
    var addSuccess: AddCommentSuccess? = null
}
