/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.uu.main.fragment

object EmptyAddToBlackAction :() -> Unit {
    override fun invoke() {

    }
}
