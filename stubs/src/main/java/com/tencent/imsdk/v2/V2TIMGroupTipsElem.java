// Stand-in for com.tencent.imsdk.v2.V2TIMGroupTipsElem (IM SDK, served only as Android-native
// code): a group event (join, quit, kick) that the group's conversation shows as a tip.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupTipsElem {
    public static final int V2TIM_GROUP_TIPS_TYPE_JOIN = 1;
    public static final int V2TIM_GROUP_TIPS_TYPE_QUIT = 3;
    public static final int V2TIM_GROUP_TIPS_TYPE_KICKED = 4;

    String groupID;
    int type;
    String opUserID;
    ArrayList<String> memberIDs = new ArrayList<>();

    public String getGroupID() {
        return groupID;
    }

    public int getType() {
        return type;
    }

    /** The user who did it. */
    public String getOpUserID() {
        return opUserID;
    }

    /** The users it was done to. */
    public List<String> getMemberIDs() {
        return memberIDs;
    }
}
