/*
 * Callback for an empty result that only forwards to onFinish.
 */
package com.uu.main.detail

/**
 * @property onFinish Function0<Unit>
 */
internal class LoadMoreUnRecommendEmptyCallback(private val onFinish: () -> Unit) : () -> Unit {

    override fun invoke() {
        onFinish()
    }
}
