// Stand-in for com.tencent.imsdk.TIMManager (IM SDK, served only as Android-native code): the old
// API's entry, here only the logged-in user's conversation list.
package com.tencent.imsdk;

import com.tencent.imsdk.v2.IMService;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** The logged-in user's conversations (empty when no one is logged in). */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) return list;
        for (V2TIMConversation c : IMService.getInstance().getConversations(user)) {
            list.add(new TIMConversation(user, c));
        }
        return list;
    }
}
