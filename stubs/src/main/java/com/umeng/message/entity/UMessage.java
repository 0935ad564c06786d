// Stand-in for Umeng Push (com.umeng.message, served only with Android-native code): a pushed
// message and the extras (key -> value) that came with it.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    public Map<String, String> extra;

    @Override
    public String toString() {
        return "UMessage{title=" + title + ", text=" + text + ", extra=" + extra + "}";
    }
}
