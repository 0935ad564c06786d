/*
 * Behaves like GoToImFallbackTokenAction: invoking it only runs userTokenError.
 */
package com.uu.main.fragment

import com.uu.common.extension.userTokenError

internal object GoToImTokenErrorAction : () -> Unit {
    override fun invoke() {
        userTokenError()
    }
}
