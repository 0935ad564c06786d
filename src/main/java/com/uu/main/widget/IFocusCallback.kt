/*
 * Reports whether a follow or unfollow request succeeded and which of the two was attempted.
 */
package com.uu.main.widget

interface IFocusCallback {
    fun onFocusResult(success: Boolean, focusOperate: Boolean)
}
