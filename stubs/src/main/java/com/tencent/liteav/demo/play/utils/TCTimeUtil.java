// Stand-in for com.tencent.liteav.demo.play.utils.TCTimeUtil of the LiteAV player demo module (not
// served): formats a time given in seconds.
package com.tencent.liteav.demo.play.utils;

import java.util.Locale;

public class TCTimeUtil {
    /** mm:ss under an hour (185 gives "03:05"), h:mm:ss from an hour on; negative counts as 0. */
    public static String formattedTime(long second) {
        if (second < 0) second = 0;
        long h = second / 3600;
        long m = second % 3600 / 60;
        long s = second % 60;
        if (h > 0) return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
