/*
 * Wraps a no-argument callback as a function object and forwards each call as it comes.
 */
package com.uu.main.viewmodel

internal class DoDeleteRecruitUnitHandler(
    private val callback: () -> Unit
): () -> Unit {
    override fun invoke() {
        callback()
    }
}
