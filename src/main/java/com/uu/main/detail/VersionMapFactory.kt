/*
 * A Function0 object that builds and returns a new empty ArrayMap from Long to String on every
 * call.
 */
package com.uu.main.detail

import android.util.ArrayMap

/**
 * 创建空的版本映射表
 */
private object VersionMapFactory : Function0<ArrayMap<Long, String>> {
    override fun invoke(): ArrayMap<Long, String> = ArrayMap<Long, String>()

}
