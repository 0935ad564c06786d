/*
 * Error consumer for draft box work that discards every Throwable.
 */
package com.uu.main.ui.publish.multiple

internal object DraftBoxErrorIgnorer : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) = Unit
}
