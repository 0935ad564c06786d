/*
 * Function object whose invocation just calls the wrapped no-argument callback once.
 */
package com.uu.main.viewmodel

internal class CreateTheBandUnitCallback(private val callback: () -> Unit): () -> Unit {
    override fun invoke() {
        callback()
    }

}
