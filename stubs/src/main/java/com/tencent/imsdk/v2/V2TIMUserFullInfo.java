// Stand-in for com.tencent.imsdk.v2.V2TIMUserFullInfo (IM SDK, served only as Android-native
// code): a user's IM profile. The setters record which fields were set, so setSelfInfo changes
// only those and keeps the rest of the stored profile.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    static final int FIELD_NICKNAME = 1;
    static final int FIELD_FACE_URL = 2;
    static final int FIELD_ALLOW_TYPE = 4;

    String userID;
    private String nickName;
    private String faceUrl;
    private int allowType;
    int modified;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    /** Same value as getNickName; callers write it under this name. */
    public String getNickname() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
        modified |= FIELD_NICKNAME;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
        modified |= FIELD_FACE_URL;
    }

    public int getAllowType() {
        return allowType;
    }

    public void setAllowType(int allowType) {
        this.allowType = allowType;
        modified |= FIELD_ALLOW_TYPE;
    }

    /** Copies the fields set on {@code changes} into this profile. */
    void apply(V2TIMUserFullInfo changes) {
        if ((changes.modified & FIELD_NICKNAME) != 0) nickName = changes.nickName;
        if ((changes.modified & FIELD_FACE_URL) != 0) faceUrl = changes.faceUrl;
        if ((changes.modified & FIELD_ALLOW_TYPE) != 0) allowType = changes.allowType;
    }

    V2TIMUserFullInfo copy() {
        V2TIMUserFullInfo c = new V2TIMUserFullInfo();
        c.userID = userID;
        c.nickName = nickName;
        c.faceUrl = faceUrl;
        c.allowType = allowType;
        return c;
    }
}
