package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * System message text. state is set by the list when a tap has just expanded the text, so that
 * tap does not also open the message.
 */
class SysTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var state = false
}
