/*
 * A function object that runs the wrapped no-argument callback each time it is invoked.
 */
package com.uu.main.viewmodel

internal class CreateTheBandFailure(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }

}
