// Stand-in for com.tencent.imsdk.v2.V2TIMGroupManager (IM SDK, served only as Android-native
// code): group members and profiles for the logged-in user, on the in-memory IMService groups.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    /**
     * One page of the group's members from {@code nextSeq} (0: the first page). The result's
     * nextSeq is 0 on the last page. The filter is not applied: every member is listed.
     */
    public void getGroupMemberList(String groupID, int filter, long nextSeq,
                                   final V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            V2TIMManager.fail(callback, IMService.ERR_SDK_NOT_LOGGED_IN);
            return;
        }
        final V2TIMGroupMemberInfoResult result = IMService.getInstance().getMembers(groupID, nextSeq);
        if (result == null) {
            V2TIMManager.fail(callback, IMService.ERR_GROUP_NOT_FOUND);
        } else {
            V2TIMManager.succeed(callback, result);
        }
    }

    /** One result per id, in order; a group that doesn't exist has a nonzero resultCode. */
    public void getGroupsInfo(List<String> groupIDList,
                              V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            V2TIMManager.fail(callback, IMService.ERR_SDK_NOT_LOGGED_IN);
            return;
        }
        if (groupIDList == null || groupIDList.isEmpty()) {
            V2TIMManager.fail(callback, IMService.ERR_INVALID_PARAMETERS);
            return;
        }
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        for (String id : groupIDList) results.add(IMService.getInstance().getGroupInfo(id));
        V2TIMManager.succeed(callback, results);
    }

    /** Changes the group's fields that were set on {@code info}; owner or admin only. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        int code = user == null ? IMService.ERR_SDK_NOT_LOGGED_IN
                : info == null ? IMService.ERR_INVALID_PARAMETERS
                : IMService.getInstance().setGroupInfo(user, info);
        V2TIMManager.finish(callback, code);
    }

    /** Removes members; owner or admin only. Each member's outcome is in the result list. */
    public void kickGroupMember(String groupID, List<String> memberList, String reason,
                                V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            V2TIMManager.fail(callback, IMService.ERR_SDK_NOT_LOGGED_IN);
            return;
        }
        if (memberList == null || memberList.isEmpty()) {
            V2TIMManager.fail(callback, IMService.ERR_INVALID_PARAMETERS);
            return;
        }
        int[] error = new int[1];
        List<V2TIMGroupMemberOperationResult> results =
                IMService.getInstance().kick(user, groupID, memberList, error);
        if (results == null) {
            V2TIMManager.fail(callback, error[0]);
        } else {
            V2TIMManager.succeed(callback, results);
        }
    }
}
