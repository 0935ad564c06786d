/*
 * Function object that passes each empty-result call straight on to onEmpty.
 */
package com.uu.main.detail

internal class RefreshRecommendEmptyCallback(
    private val onEmpty: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onEmpty()
    }
}
