/*
 * Callback interface that hands implementers a list of MessageInfo items in one call.
 */
package com.tencent.qcloud.tim.uikit.utils.custom;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public interface IDataLoadListener {
    void onDataLoad(List<MessageInfo> customInfos);
}
