// Stand-in for com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo (IM SDK, served only as
// Android-native code): one member of a group. Callers also create empty ones as list placeholders.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo {
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300;
    public static final int V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;

    String userID;
    String nickName;
    String faceUrl;
    int role;
    long joinTime;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getRole() {
        return role;
    }

    /** Seconds since the epoch. */
    public long getJoinTime() {
        return joinTime;
    }
}
