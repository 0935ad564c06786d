// Stand-in for com.tencent.imsdk.TIMCallBack (IM SDK, served only as Android-native code): the
// old-API callback of an operation that returns nothing.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
