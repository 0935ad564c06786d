/*
 * Wraps a no-argument lambda in a function object that forwards each call.
 */
package com.uu.main.detail.comment

private class UnitCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
