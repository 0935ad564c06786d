// Stand-in for com.tencent.imsdk.v2.V2TIMSendCallback (IM SDK, served only as Android-native
// code): the result of sending a message, with upload progress.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
