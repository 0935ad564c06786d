/*
 * Function object that runs the wrapped no-argument callback on each invocation.
 */
package com.uu.main.viewmodel

internal class BrandViewModelRemoveMember4(private val callback: () -> Unit): () -> Unit {
    override fun invoke() {
        callback()
    }
}
