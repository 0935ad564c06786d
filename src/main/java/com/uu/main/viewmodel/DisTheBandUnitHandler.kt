/*
 * Wraps a no-argument callback as a function object that forwards every call.
 */
package com.uu.main.viewmodel

internal class DisTheBandUnitHandler(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
