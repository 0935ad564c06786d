/*
 * Request base that gives subclasses a platform, plus a channel read once from getChannelValue()
 * when the object is built.
 */
package com.uu.common.bean

import com.uu.common.extension.getChannelValue

open class BaseRequest{
    var platform:String="mobile-android"        // 请求平台
    val channel:String=getChannelValue()
}
