/*
 * Holds only the fragment; invoking it reruns the no-argument goToIM.
 */
package com.uu.main.fragment

/** Calls goToIM again */
internal class GoToImAction(private val fragment: BandDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.goToIM()
    }
}
