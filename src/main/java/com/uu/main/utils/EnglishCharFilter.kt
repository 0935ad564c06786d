package com.uu.main.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Length filter that counts an ASCII character as 1 and any other character (Chinese) as 2,
 * so maxLength 20 allows 20 letters or 10 Chinese characters. Input that would pass the limit is
 * cut to the part that still fits.
 */
class EnglishCharFilter(private val maxLength: Int) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Weight of what stays in dest, without the part being replaced.
        var kept = weight(dest, 0, dstart) + weight(dest, dend, dest.length)
        if (kept + weight(source, start, end) <= maxLength) {
            return null
        }
        var keep = start
        while (keep < end) {
            val w = weight(source, keep, keep + 1)
            if (kept + w > maxLength) break
            kept += w
            keep++
        }
        return source.subSequence(start, keep)
    }

    private fun weight(text: CharSequence, from: Int, to: Int): Int {
        var sum = 0
        for (i in from until to) {
            sum += if (text[i].code < 128) 1 else 2
        }
        return sum
    }
}
