/*
 * A shared no-argument callback that does nothing, passed as the refresh-token dialog's action.
 */
package com.uu.main.fragment

object EmptyRefreshTokenAction  : () -> Unit {
    override fun invoke() {

    }
}
