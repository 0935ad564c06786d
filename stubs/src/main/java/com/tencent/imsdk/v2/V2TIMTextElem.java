// Stand-in for com.tencent.imsdk.v2.V2TIMTextElem (IM SDK, served only as Android-native code):
// the text of a text message.
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    String text;

    public String getText() {
        return text;
    }
}
