/*
 * Signals one add-to-blacklist action with no arguments, so the implementer must already hold the
 * target.
 */
package com.uu.main.callback

interface IPersonMoreCallback {
    fun onAddToBlack()
}
