/*
 * Wraps a no-argument lambda as a function object whose invoke simply calls it.
 */
package com.uu.main.detail

private class VoidCallback(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
