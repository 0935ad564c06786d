/*
 * Passes each progress value unchanged to the wrapped callback.
 */
package com.uu.main.ui.publish.multiple.widget

internal class MultipleControllerViewSaveProgress(
        private val onProgress: (Int) -> Unit,
) : (Int) -> Unit {

    override fun invoke(progress: Int) {
        onProgress.invoke(progress)
    }
}
