package com.uu

import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** A user's taps for the job tests: across screens, past the app's double-tap guard, on dialogs. */
object Taps {

    /** Taps [view] as a user would, past OnNoDoubleClickListener's 500 ms guard (shared by all views). */
    fun tap(view: View) {
        Thread.sleep(510)
        view.performClick()
        AppHarness.idle()
    }

    /** A finger on the centre of [view], which must be wholly on screen: a touch down and up sent to its window. */
    fun finger(view: View) {
        assertTrue("$view on screen", onScreen(view))
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        Thread.sleep(510)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        AppHarness.idle()
    }

    /** The screen the app has just started, of [type], brought up. */
    fun <T : Activity> next(type: Class<T>): ActivityController<T> {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().also { AppHarness.idle() }
    }

    /** Whether [view] is shown wholly on screen with a size; [at] receives where. */
    fun onScreen(view: View, at: Rect = Rect()): Boolean =
        view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(at) && at.width() == view.width && at.height() == view.height

    fun textView(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    /** The views under [root] that are shown and read [text]. */
    fun shownTexts(root: View, text: String): List<View> = when {
        root is TextView && root.text.toString() == text -> listOf(root).filter { it.isShown }
        root is ViewGroup -> (0 until root.childCount).flatMap { shownTexts(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /** Whether [view] is [parent] or sits inside it. */
    fun within(view: View, parent: View): Boolean = generateSequence(view) { it.parent as? View }.any { it === parent }

    /** The button reading [text] in the dialog shown last. */
    fun dialogButton(text: String): View =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().firstNotNullOf { textView(it.window!!.decorView, text) }

    /** [dialogButton], checked to be a row across its sheet, at least 48dp tall. */
    fun sheetRow(text: String): View =
        dialogButton(text).also { assertTrue(text, it.width == it.rootView.width && fingerHigh(it, 48)) }

    /** Whether [view] is at least [dp] tall, a finger's height. */
    fun fingerHigh(view: View, dp: Int = 40): Boolean = view.height >= dp * view.resources.displayMetrics.density
}
