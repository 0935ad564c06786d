/*
 * Singleton action whose invoke does nothing; calling it has no effect.
 */
package com.uu.main.fragment

internal object FetchBandDetailNoLoadingAction : () -> Unit {
    override fun invoke() {}
}
