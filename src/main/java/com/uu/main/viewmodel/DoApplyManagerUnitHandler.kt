/*
 * Turns a no-argument callback into a function type and relays each invocation.
 */
package com.uu.main.viewmodel

internal class DoApplyManagerUnitHandler(
    private val callback: () -> Unit
): () -> Unit {
    override fun invoke() {
        callback()
    }
}
