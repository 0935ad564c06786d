/*
 * Singleton no-op used as the token-refresh success action above.
 */
package com.uu.common.base

object HandleLike4MyLike3Callback : () -> Unit {
    override fun invoke() {
    }
}
