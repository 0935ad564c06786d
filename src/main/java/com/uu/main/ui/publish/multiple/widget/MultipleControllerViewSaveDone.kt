/*
 * Runs the given finish callback when invoked and adds nothing of its own.
 */
package com.uu.main.ui.publish.multiple.widget

internal class MultipleControllerViewSaveDone(
        private val onFinish: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onFinish()
    }
}
