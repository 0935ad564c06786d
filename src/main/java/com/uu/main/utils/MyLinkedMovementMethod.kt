package com.uu.main.utils

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Link movement that only reacts to touches on a ClickableSpan. A press on a span selects it and
 * the release clicks it, so the selection tells the TextView's own click listener that a span was
 * hit. A touch anywhere else clears the selection (selectionStart/End become -1) and is not
 * consumed, so the text does not scroll and the view's or row's own click still works.
 */
class MyLinkedMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false
        }
        val layout = widget.layout ?: return false
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val line = layout.getLineForVertical(y)
        // A touch right of the line's last character would otherwise map to that character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            Selection.removeSelection(buffer)
            return false
        }
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        val links = buffer.getSpans(offset, offset, ClickableSpan::class.java)
        if (links.isEmpty()) {
            Selection.removeSelection(buffer)
            return false
        }
        val link = links[0]
        if (action == MotionEvent.ACTION_UP) {
            link.onClick(widget)
        } else {
            Selection.setSelection(buffer, buffer.getSpanStart(link), buffer.getSpanEnd(link))
        }
        return true
    }

    companion object {
        @get:JvmName("sharedInstance")
        val instance: MyLinkedMovementMethod by lazy { MyLinkedMovementMethod() }

        fun getInstance(): MyLinkedMovementMethod = instance
    }
}
