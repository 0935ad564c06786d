/*
 * Singleton factory that returns a new empty ArrayMap from Long to String on each call.
 */
package com.uu.main.detail.comment

import android.util.ArrayMap

private object VersionMapFactory : () -> ArrayMap<Long, String> {
    override fun invoke(): ArrayMap<Long, String> {
        return ArrayMap()
    }
}
