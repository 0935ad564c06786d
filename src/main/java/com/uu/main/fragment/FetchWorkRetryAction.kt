/*
 * Retry action that calls fetchWork again with the stored reset flag.
 */
package com.uu.main.fragment

internal class FetchWorkRetryAction(private val fragment: BandDetailFragment, private val reset: Boolean) : () -> Unit {
    override fun invoke() {
        fragment.fetchWork(reset)
    }
}
