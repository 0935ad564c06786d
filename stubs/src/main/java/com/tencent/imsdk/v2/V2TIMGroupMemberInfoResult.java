// Stand-in for com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult (IM SDK, served only as
// Android-native code): one page of a group's members and the cursor of the next (0: no more).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupMemberInfoResult {
    long nextSeq;
    ArrayList<V2TIMGroupMemberFullInfo> memberInfoList = new ArrayList<>();

    public long getNextSeq() {
        return nextSeq;
    }

    public List<V2TIMGroupMemberFullInfo> getMemberInfoList() {
        return memberInfoList;
    }
}
