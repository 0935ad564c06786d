/*
 * Callable that asks the fragment, which must be set first, to show its token-refresh dialog.
 */
package com.uu.common.base

class HandleLike4MyLike3 : () -> Unit {
    var fragment: BaseFragment? = null
    override fun invoke() {
        fragment!!.showRefreshTokenDialog(HandleLike4MyLike3Callback)
    }
}
