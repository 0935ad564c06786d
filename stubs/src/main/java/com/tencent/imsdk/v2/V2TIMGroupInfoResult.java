// Stand-in for com.tencent.imsdk.v2.V2TIMGroupInfoResult (IM SDK, served only as Android-native
// code): one group's entry in getGroupsInfo; resultCode 0 with the info, else the error.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfoResult {
    int resultCode;
    String resultMessage;
    V2TIMGroupInfo groupInfo;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public V2TIMGroupInfo getGroupInfo() {
        return groupInfo;
    }
}
