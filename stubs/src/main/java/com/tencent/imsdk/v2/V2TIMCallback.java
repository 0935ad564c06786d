// Stand-in for com.tencent.imsdk.v2.V2TIMCallback (IM SDK, served only as Android-native code):
// the result of an operation that returns nothing. Called on the main thread.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
