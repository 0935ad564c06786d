/*
 * Plain event object whose only state is the group ID given at construction.
 */
package com.tencent.qcloud.tim.uikit.utils.custom;

public class RefreshIMEvent {
    public String mGroupID;
    public RefreshIMEvent(String groupId) {
        this.mGroupID = groupId;
    }
}
