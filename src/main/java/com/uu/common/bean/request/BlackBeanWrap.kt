/*
 * Wraps a loaded BlackBean list with its success, refresh and no-more flags; by default it is a
 * refresh with more data pending.
 */
package com.uu.common.bean.request

import com.uu.common.bean.BlackBean

import java.util.ArrayList

class BlackBeanWrap(
        /**
         * 是否成功
         */
        var success: Boolean,
        /**
         * 是否是刷新
         */
        var isRefresh:Boolean = true,
        /**
         * 没有更多数据
         */
        var noMore:Boolean = false,
        var list:ArrayList<BlackBean>? = null
)
