/*
 * Logs each analytics event at debug level, then forwards it to Umeng's MobclickAgent with the
 * application context from BaseApplication; the overloads differ only in sending the bare event
 * ID, one value, or an attribute map.
 */
package com.uu.common.utils

import com.umeng.analytics.MobclickAgent
import com.uu.common.base.BaseApplication
import com.uu.common.extension.logD

object AnalyseUtils {
    const val TAG = "AnalyseUtils"

    /**
     * 事件统计
     * @param eventID 事件ID
     */
    fun onEvent(eventID: String) {
        logD("eventID=$eventID")
        MobclickAgent.onEvent(BaseApplication.context, eventID)
    }

    /**
     * 事件统计
     * @param eventID 事件ID
     */
    fun onEvent(eventID: String, value: String) {
        logD("eventID=$eventID,value=$value")
        MobclickAgent.onEvent(BaseApplication.context, eventID, value)
    }

    /**
     * 事件统计
     * @param eventID 事件ID
     * @param map 事件携带的属性信息
     */
    fun onEvent(eventID: String, map: Map<String, String>) {
        logD("eventID=$eventID,map=$map")
        MobclickAgent.onEvent(BaseApplication.context, eventID, map)
    }

}
