/*
 * Returns a new, empty ArrayMap from Long to Int on each call.
 */
package com.uu.main.detail

import android.util.ArrayMap

internal object PageMapFactory : () -> ArrayMap<Long, Int> {
    override fun invoke(): ArrayMap<Long, Int> {
        return ArrayMap()
    }
}
