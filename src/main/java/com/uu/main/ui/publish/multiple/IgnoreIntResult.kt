/*
 * Result consumer that ignores the Int it is given.
 */
package com.uu.main.ui.publish.multiple

internal object IgnoreIntResult : Function1<Int, Unit> {
    override fun invoke(value: Int) = Unit
}
