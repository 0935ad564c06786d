package com.uu.main.bean.event

/**
 *    desc   : 关注消息
 */
class ClickFocusResultEvent(
            //作品id
            val workId: Long,
            //是否是关注请求
            val isFocusResult: Boolean,
            val result: Boolean
)
