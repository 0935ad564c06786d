/*
 * Binds the reset flag once, so each invoke repeats the same fetchWork call.
 */
package com.uu.main.fragment

/** Internal action: fetchWork(reset) */
internal class FetchWorkAction(private val fragment: BandDetailFragment, private val reset: Boolean) : () -> Unit {
    override fun invoke() {
        fragment.fetchWork(reset)
    }
}
