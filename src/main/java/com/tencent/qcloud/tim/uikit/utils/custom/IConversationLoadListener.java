/*
 * Callback interface whose single method, onLoad, takes no arguments.
 */
package com.tencent.qcloud.tim.uikit.utils.custom;

public interface IConversationLoadListener {
    void onLoad();
}
