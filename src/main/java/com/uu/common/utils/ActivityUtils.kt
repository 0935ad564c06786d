package com.uu.common.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity

object ActivityUtils {

    /**
     * Unwraps ContextWrappers (views inflated in dialogs or with a themed context) down to the
     * Activity; null when the chain holds none, e.g. for the application context.
     */
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    fun findAppCompatActivity(context: Context?): AppCompatActivity? {
        return findActivity(context) as? AppCompatActivity
    }

    fun closeKeyboard(view: View?) {
        if (view == null) return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Focuses the view and shows the keyboard once the view is laid out; asking before it is
     * attached to a window is ignored by the input method.
     */
    fun openKeyboard(view: View?) {
        if (view == null) return
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.post {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
