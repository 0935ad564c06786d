/*
 * Error consumer that silently discards every Throwable it receives.
 */
package com.uu.main.ui.publish.multiple

internal object DeleteRecordErrorIgnorer : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) = Unit
}
