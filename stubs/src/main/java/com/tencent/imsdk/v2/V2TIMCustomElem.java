// Stand-in for com.tencent.imsdk.v2.V2TIMCustomElem (IM SDK, served only as Android-native code):
// the payload of a custom message (the app puts JSON in it).
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    byte[] data;

    public byte[] getData() {
        return data;
    }
}
