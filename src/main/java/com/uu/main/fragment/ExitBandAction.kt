/*
 * Action that calls exitBand on the fragment with the saved bandId.
 */
package com.uu.main.fragment

internal class ExitBandAction(private val fragment: BandDetailFragment, private val bandId: Long) : () -> Unit {
    override fun invoke() {
        fragment.exitBand(bandId)
    }
}
