/*
 * Result consumer that discards the Boolean it receives and does nothing.
 */
package com.uu.main.ui.publish.multiple

internal object DeleteRecordResultIgnorer : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) = Unit
}
