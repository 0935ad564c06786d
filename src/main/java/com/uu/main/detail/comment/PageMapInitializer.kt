/*
 * Supplies a new empty ArrayMap from Long keys to Int values on each call.
 */
package com.uu.main.detail.comment

import android.util.ArrayMap

internal object PageMapInitializer : () -> ArrayMap<Long, Int> {
    override fun invoke() = ArrayMap<Long, Int>()
}
