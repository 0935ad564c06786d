package com.uu.main.utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Watches the soft keyboard through the window's visible frame: when the visible height shrinks
 * by more than a quarter of the root height, the keyboard counts as shown.
 */
object KeyboardUtil {

    interface OnSoftKeyboardChangeListener {
        fun onSoftKeyBoardChange(softKeyboardHeight: Int, visible: Boolean)
    }

    /**
     * The listener hears the first state right away (normally hidden), then every change of
     * state. Keep the returned layout listener for removeSoftKeyboardObserver.
     */
    fun observeSoftKeyboard(
        activity: Activity,
        listener: OnSoftKeyboardChangeListener
    ): ViewTreeObserver.OnGlobalLayoutListener {
        val decorView = activity.window.decorView
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            private var lastVisible: Boolean? = null
            private val rect = Rect()

            override fun onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(rect)
                val rootHeight = decorView.rootView.height
                val keyboardHeight = (rootHeight - rect.bottom).coerceAtLeast(0)
                val visible = keyboardHeight > rootHeight / 4
                if (visible != lastVisible) {
                    lastVisible = visible
                    listener.onSoftKeyBoardChange(if (visible) keyboardHeight else 0, visible)
                }
            }
        }
        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        return layoutListener
    }

    fun removeSoftKeyboardObserver(
        activity: Activity,
        listener: ViewTreeObserver.OnGlobalLayoutListener?
    ) {
        if (listener == null) return
        activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
