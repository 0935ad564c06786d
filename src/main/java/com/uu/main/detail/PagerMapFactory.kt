/*
 * Returns a new, empty HashMap from Long to Int on each call.
 */
package com.uu.main.detail

internal object PagerMapFactory : () -> HashMap<Long, Int> {
    override fun invoke(): HashMap<Long, Int> {
        return HashMap()
    }
}
