/*
 * Wraps a nullable no-argument callback as a plain () -> Unit; a null callback fails only when
 * invoked.
 */
package com.uu.main.viewmodel

internal class BandViewModelFetchData4(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() = callback!!.invoke()
}
