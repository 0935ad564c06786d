/*
 * Wraps a nullable-string callback as a function object and forwards each argument unchanged.
 */
package com.uu.main.viewmodel

internal class DisTheBandStringHandler(
    private val callback: (String?) -> Unit
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        callback(p1)
    }
}
