/*
 * Wraps a nullable String callback as a plain (String?) -> Unit; a null callback fails only when
 * invoked.
 */
package com.uu.main.viewmodel

internal class BandViewModelFetchData3(private val callback: ((String?) -> Unit)?): (String?) -> Unit {
    override fun invoke(s: String?) = callback!!.invoke(s)
}
