/*
 * Pairs a list of CommentBean with a hasMsgReply flag.
 */
package com.uu.main.bean

import com.uu.common.bean.CommentBean

class CommentResultMsg(var list: List<CommentBean>,var hasMsgReply: Boolean)
