/*
 * Implementers must handle a null bean passed to onReplyDan.
 */
package com.uu.main.setting

import com.uu.common.bean.CommentBean

/**
 * 弹幕回调
 */
interface IDanMuFragmentListener {
    fun onReplyDan(bean:CommentBean?) //显示弹幕回复
}
