/*
 * Formats millisecond durations as clock-style strings for display. Each method splits the input
 * by integer division into seconds, minutes and hours, and pads each field through unitFormat. The
 * methods differ in which fields they show, how they render the sub-second part, and what fixed
 * string they return at 100 hours or more. getEditVideoTime instead prints seconds with two
 * decimals. No state is kept, so the calls can come in any order.
 */
package com.uu.common.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

object TimeTools {

    /**
     * Pads 0 to 9 with a leading zero, so 7 becomes "07"; larger and negative values are returned
     * unchanged.
     */
    private fun unitFormat(i: Long): String {
        return if (0L <= i && i <= 9L) {
            "0$i"
        } else {
            i.toString()
        }
    }

    fun getEditVideoTime(time: Long): String {
        val df = DecimalFormat("0.00")
        df.roundingMode = RoundingMode.FLOOR
        // valueOf with scale 3 divides exactly by 1000, and FLOOR truncates rather than rounds, so
        // 12345 gives "12.34" and 999 gives "0.99".
        return df.format(BigDecimal.valueOf(time, 3)).toString()
    }

    fun getFormatTime(time: Long): String {
        return if (time < 1000L) {
            "00:00:00.$time"
        } else {
            val totalSec: Long = (time / 1000L)
            // The remainder is appended as a plain unpadded number, so 3723045 gives
            // "01:02:03.45", and an exact second drops the fraction.
            val ms: Long = (time - totalSec * 1000L)
            val totalMin = totalSec / 60L
            if (totalMin < 60L) {
                val sec = totalSec % 60L
                if (ms == 0L) "00:${unitFormat(totalMin)}:${unitFormat(sec)}"
                else "00:${unitFormat(totalMin)}:${unitFormat(sec)}.$ms"
            } else {
                val hour = totalMin / 60L
                // Durations of 100 hours or more (360000000 ms and up) return this fixed string.
                if (hour > 99L) "99:59:59.9"
                else {
                    val min = totalMin % 60L
                    // Equals totalSec % 60: for 3723 seconds, hour 1 and min 2 leave 3.
                    val sec: Long = (totalSec - hour * 3600L) - min * 60L
                    if (ms == 0L) "${unitFormat(hour)}:${unitFormat(min)}:${unitFormat(sec)}"
                    else "${unitFormat(hour)}:${unitFormat(min)}:${unitFormat(sec)}.$ms"
                }
            }
        }
    }

    /**
     * Shows only minutes and seconds; at an hour or more the hour is left out, so 3723045 gives
     * "02:03", and 100 hours or more gives "59:59".
     */
    fun getFormatTimeShort(time: Long): String {
        return if (time < 1000L) "00:00"
        else {
            val totalSec: Long = (time / 1000L)
            val totalMin = totalSec / 60L
            if (totalMin < 60L) {
                val sec = totalSec % 60L
                "${unitFormat(totalMin)}:${unitFormat(sec)}"
            } else {
                val hour = totalMin / 60L
                if (hour > 99L) "59:59"
                else {
                    val min = totalMin % 60L
                    val sec: Long = (totalSec - hour * 3600L) - min * 60L
                    "${unitFormat(min)}:${unitFormat(sec)}"
                }
            }
        }
    }

    fun getHMSTMime(time: Long): String {
        return if (time < 1000L) {
            "00:00.${time / 100}"
        } else {
            val totalSec: Long = (time / 1000L)
            // Tenths of a second, truncated: 65432 gives ms 4 and the result "01:05.4", and below
            // one second 750 gives "00:00.7".
            val ms: Long = (time - totalSec * 1000L) / 100L
            val totalMin = totalSec / 60L
            if (totalMin < 60L) {
                val sec = totalSec % 60L
                "${unitFormat(totalMin)}:${unitFormat(sec)}.$ms"
            } else {
                val hour = totalMin / 60L
                if (hour > 99L) "99:59:59.9"
                else {
                    val min = totalMin % 60L
                    val sec: Long = (totalSec - hour * 3600L) - min * 60L
                    "${unitFormat(hour)}:${unitFormat(min)}:${unitFormat(sec)}.$ms"
                }
            }
        }
    }

    fun getHMSTMimeMS(time: Long): String {
        return if (time < 1000L) {
            "00:00.${time}"
        } else {
            val totalSec: Long = (time / 1000L)
            // Full milliseconds, unpadded: 65045 gives "01:05.45".
            val ms: Long = (time - totalSec * 1000L)
            val totalMin = totalSec / 60L
            if (totalMin < 60L) {
                val sec = totalSec % 60L
                "${unitFormat(totalMin)}:${unitFormat(sec)}.$ms"
            } else {
                val hour = totalMin / 60L
                if (hour > 99L) "99:59:59.9"
                else {
                    val min = totalMin % 60L
                    val sec: Long = (totalSec - hour * 3600L) - min * 60L
                    "${unitFormat(hour)}:${unitFormat(min)}:${unitFormat(sec)}.$ms"
                }
            }
        }
    }

    /**
     * Like getHMSTMime without the fraction: 3723045 gives "01:02:03", 65432 gives "01:05", and
     * anything under a second gives "00:00".
     */
    fun getHMSTime(time: Long): String {
        return if (time < 1000L) {
            "00:00"
        } else {
            val totalSec: Long = (time / 1000L)
            val totalMin = totalSec / 60L
            if (totalMin < 60L) {
                val sec = totalSec % 60L
                "${unitFormat(totalMin)}:${unitFormat(sec)}"
            } else {
                val hour = totalMin / 60L
                if (hour > 99L) "99:59:59"
                else {
                    val min = totalMin % 60L
                    val sec: Long = (totalSec - hour * 3600L) - min * 60L
                    "${unitFormat(hour)}:${unitFormat(min)}:${unitFormat(sec)}"
                }
            }
        }
    }
}
