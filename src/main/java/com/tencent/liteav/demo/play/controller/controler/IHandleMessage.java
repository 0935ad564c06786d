/*
 * Declares the single callback through which an implementer receives an android.os.Message.
 */
package com.tencent.liteav.demo.play.controller.controler;

import android.os.Message;

/**异步消息处理接口*/
public interface IHandleMessage {
    public void handleMessage(Message msg);
}
