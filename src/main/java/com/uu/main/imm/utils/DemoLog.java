/*
 * Forwards verbose, debug, info, warning and error messages to QLog at the matching level, with a
 * fixed prefix on every tag so these entries group together.
 */
package com.uu.main.imm.utils;

import com.tencent.imsdk.log.QLog;

public class DemoLog extends QLog {
    private static final String PRE = "TUIKitDemo-";

    public static void d(String tag, String str) {
        QLog.d(mixTag(tag), str);
    }

    public static void e(String tag, String str) {
        QLog.e(mixTag(tag), str);
    }

    public static void i(String tag, String str) {
        QLog.i(mixTag(tag), str);
    }

    /**
     * Plain concatenation, so a null tag becomes the prefix followed by "null".
     */
    private static String mixTag(String tag) {
        return PRE + tag;
    }

    public static void v(String tag, String str) {
        QLog.v(mixTag(tag), str);
    }

    public static void w(String tag, String str) {
        QLog.w(mixTag(tag), str);
    }
}
