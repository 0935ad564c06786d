package com.uu.main.utils

import android.text.Layout
import android.text.StaticLayout
import android.widget.TextView

object TextViewLinesUtil {

    /**
     * Lines the TextView's current text takes at the given view width, laid out with the view's
     * own paint, paddings and line spacing, before the view itself is measured.
     */
    fun getTextViewLines(textView: TextView, textViewWidth: Int): Int {
        val width = (textViewWidth - textView.compoundPaddingLeft - textView.compoundPaddingRight)
            .coerceAtLeast(0)
        val text = textView.text ?: return 0
        val layout = StaticLayout(
            text, textView.paint, width, Layout.Alignment.ALIGN_NORMAL,
            textView.lineSpacingMultiplier, textView.lineSpacingExtra, textView.includeFontPadding
        )
        return layout.lineCount
    }
}
