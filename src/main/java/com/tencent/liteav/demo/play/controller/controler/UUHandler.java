/*
 * Handler that passes each message to an IHandleMessage, but only while the weakly held Context is
 * still reachable; otherwise messages are dropped.
 */
package com.tencent.liteav.demo.play.controller.controler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class UUHandler extends Handler {
    private WeakReference<Context> weakReference;
    private IHandleMessage mIHandleMessage;

    public UUHandler(Context context, IHandleMessage iHandleMessage){
        // Bound to the main looper, so the callback runs on the UI thread.
        super(Looper.getMainLooper());
        weakReference=new WeakReference<>(context);
        this.mIHandleMessage=iHandleMessage;
    }

    @Override
    public void handleMessage(Message msg) {
        Context context=weakReference.get();
        if(context!=null){
            mIHandleMessage.handleMessage(msg);
        }
    }
}
