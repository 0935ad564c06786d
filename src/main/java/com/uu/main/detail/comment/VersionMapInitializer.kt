/*
 * Returns a new, empty ArrayMap from Long to String on each call.
 */
package com.uu.main.detail.comment

import android.util.ArrayMap

/**
 * 版本映射初始化器
 * 
 * 职责：初始化版本映射表
 */
internal object VersionMapInitializer : () -> ArrayMap<Long, String> {
    override fun invoke(): ArrayMap<Long, String> = ArrayMap()
}
