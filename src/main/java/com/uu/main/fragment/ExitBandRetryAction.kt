/*
 * Same call as ExitBandAction: each invoke reruns exitBand with the stored bandId.
 */
package com.uu.main.fragment

internal class ExitBandRetryAction(private val fragment: BandDetailFragment, private val bandId: Long) : () -> Unit {
    override fun invoke() {
        fragment.exitBand(bandId)
    }
}
