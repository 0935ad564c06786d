// Stand-in for com.tencent.qcloud.tim.uikit.base.IUIKitCallBack (TUIKit, not served): the result
// of a kit operation, on the main thread.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
