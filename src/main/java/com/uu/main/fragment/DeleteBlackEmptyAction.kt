/*
 * Singleton no-argument action whose invoke does nothing when called.
 */
package com.uu.main.fragment

internal object DeleteBlackEmptyAction : () -> Unit {
    override fun invoke() {}
}
