/*
 * Wraps a no-argument lambda so that invoking the object runs it.
 */
package com.uu.main.detail

internal class DeleteWorkAction(
    internal val action: () -> Unit,
) : () -> Unit {
    override fun invoke() = action()
}
