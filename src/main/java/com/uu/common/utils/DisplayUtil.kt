package com.uu.common.utils

import android.content.Context

object DisplayUtil {

    /**
     * Rounded to the nearest pixel: 8dp at density 2.75 gives 22.
     */
    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Full-width characters to half-width (DBC): the ideographic space U+3000 becomes a space and
     * U+FF01..U+FF5E become ASCII 0x21..0x7E, so "ＡＢ，" reads "AB,". Null gives "".
     */
    fun ToDBC(input: String?): String {
        if (input == null) return ""
        val c = input.toCharArray()
        for (i in c.indices) {
            if (c[i].code == 12288) {
                c[i] = ' '
            } else if (c[i].code in 65281..65374) {
                c[i] = (c[i].code - 65248).toChar()
            }
        }
        return String(c)
    }

    /**
     * True when the string holds a CJK unified ideograph (U+4E00..U+9FA5).
     */
    fun isChinese(str: String): Boolean {
        return str.any { it in '\u4e00'..'\u9fa5' }
    }
}
