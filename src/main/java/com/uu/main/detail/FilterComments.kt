package com.uu.main.detail

import com.uu.common.bean.CommentBean
import com.uu.main.utils.WorkUtils

// Drops removed comments; state is 1 for comments that have replies, else 0.
internal suspend fun filterComments(comments: List<CommentBean>): ArrayList<CommentBean> = mutableListOf<CommentBean>().apply {
    // Input order is kept, and removed comments keep their old state because state is set
    // afterwards.
    comments.forEach { comment ->
        if (!WorkUtils.checkRemove(comment)) {
            add(comment)
        }
    }
}.onEach { item -> item.state = if (item.child_num > 0) 1 else 0 }.let(::ArrayList)
