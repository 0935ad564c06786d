/*
 * Turns a no-argument callback into a function type that just relays each call.
 */
package com.uu.main.viewmodel

internal class DoHttpApplyForListUnitHandler(
    private val callback: () -> Unit
): () -> Unit {
    override fun invoke() {
        callback()
    }
}
