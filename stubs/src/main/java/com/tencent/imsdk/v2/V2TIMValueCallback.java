// Stand-in for com.tencent.imsdk.v2.V2TIMValueCallback (IM SDK, served only as Android-native
// code): the result of an operation that returns a value. Called on the main thread.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
