/*
 * Retry action: each invoke calls fetchBandDetail on the fragment again.
 */
package com.uu.main.fragment

internal class FetchBandDetailRetryAction(private val fragment: BandDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.fetchBandDetail()
    }
}
