// Stand-in for Umeng Push (com.umeng.message, served only with Android-native code): the result of
// registering the device for pushes.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
