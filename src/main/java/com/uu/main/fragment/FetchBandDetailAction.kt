/*
 * Action that reloads the band detail by calling fetchBandDetail on the fragment.
 */
package com.uu.main.fragment

internal class FetchBandDetailAction(private val fragment: BandDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.fetchBandDetail()
    }
}
