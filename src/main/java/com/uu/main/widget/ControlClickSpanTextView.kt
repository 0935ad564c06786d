package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text with clickable spans where a long press wins: once the long click has fired, releasing
 * the finger neither clicks the span under it nor the text.
 */
class ControlClickSpanTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    private var longClicked = false

    override fun performLongClick(): Boolean {
        val handled = super.performLongClick()
        longClicked = longClicked || handled
        return handled
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> longClicked = false
            MotionEvent.ACTION_UP -> if (longClicked) {
                // Ends the gesture as cancelled, so no span or view click follows.
                val cancel = MotionEvent.obtain(event)
                cancel.action = MotionEvent.ACTION_CANCEL
                super.onTouchEvent(cancel)
                cancel.recycle()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
