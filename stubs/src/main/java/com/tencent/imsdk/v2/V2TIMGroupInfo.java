// Stand-in for com.tencent.imsdk.v2.V2TIMGroupInfo (IM SDK, served only as Android-native code):
// a group's profile. The setters record which fields were set, so setGroupInfo changes only those.
package com.tencent.imsdk.v2;

/**
 * Holds a group's profile; each setter except setGroupID ORs a bit into modified, and apply copies
 * only the flagged fields of a change onto a stored group, so a change with only a name set
 * (modified 1) keeps notification, join option and face URL.
 */
public class V2TIMGroupInfo {
    static final int FIELD_NAME = 1;
    static final int FIELD_NOTIFICATION = 2;
    static final int FIELD_ADD_OPT = 4;
    static final int FIELD_FACE_URL = 8;

    private String groupID;
    private String groupName;
    private String notification;
    private int groupAddOpt;
    private String faceUrl;
    String owner;
    int memberCount;
    int modified;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
        modified |= FIELD_NAME;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
        modified |= FIELD_NOTIFICATION;
    }

    public int getGroupAddOpt() {
        return groupAddOpt;
    }

    public void setGroupAddOpt(int groupAddOpt) {
        this.groupAddOpt = groupAddOpt;
        modified |= FIELD_ADD_OPT;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
        modified |= FIELD_FACE_URL;
    }

    /** The owner's user id. */
    public String getOwner() {
        return owner;
    }

    public int getMemberCount() {
        return memberCount;
    }

    void apply(V2TIMGroupInfo changes) {
        if ((changes.modified & FIELD_NAME) != 0) groupName = changes.groupName;
        if ((changes.modified & FIELD_NOTIFICATION) != 0) notification = changes.notification;
        if ((changes.modified & FIELD_ADD_OPT) != 0) groupAddOpt = changes.groupAddOpt;
        if ((changes.modified & FIELD_FACE_URL) != 0) faceUrl = changes.faceUrl;
    }

    V2TIMGroupInfo copy() {
        V2TIMGroupInfo c = new V2TIMGroupInfo();
        c.groupID = groupID;
        c.groupName = groupName;
        c.notification = notification;
        c.groupAddOpt = groupAddOpt;
        c.faceUrl = faceUrl;
        c.owner = owner;
        c.memberCount = memberCount;
        return c;
    }
}
