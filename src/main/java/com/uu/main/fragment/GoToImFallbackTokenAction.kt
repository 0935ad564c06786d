/*
 * Singleton action that runs userTokenError whenever it is invoked.
 */
package com.uu.main.fragment

import com.uu.common.extension.userTokenError

internal object GoToImFallbackTokenAction : () -> Unit {
    override fun invoke() {
        userTokenError()
    }
}
