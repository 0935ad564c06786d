// Stand-in for com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult (IM SDK, served only as
// Android-native code): the outcome for one user of a member operation such as a kick.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberOperationResult {
    public static final int OPERATION_RESULT_FAIL = 0;
    public static final int OPERATION_RESULT_SUCC = 1;
    public static final int OPERATION_RESULT_INVALID = 2;

    String memberID;
    int result;

    public String getMemberID() {
        return memberID;
    }

    public int getResult() {
        return result;
    }
}
