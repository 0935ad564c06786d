// Stand-in for com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil (TUIKit, not served):
// builds SDK messages and turns them into the MessageInfo the chat list shows.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.IMService;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MessageInfoUtil {
    public static V2TIMMessage buildTextMessage(String text) {
        return V2TIMManager.getMessageManager().createTextMessage(text);
    }

    /** A custom message carrying {@code data} (JSON) as UTF-8. */
    public static V2TIMMessage buildGroupCustomMessage(String data) {
        return V2TIMManager.getMessageManager()
                .createCustomMessage(data.getBytes(StandardCharsets.UTF_8));
    }

    public static MessageInfo convertTIMMessage(V2TIMMessage message) {
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return new MessageInfo(message, MessageInfo.MSG_TYPE_TEXT,
                        message.getTextElem().getText());
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                return new MessageInfo(message, MessageInfo.MSG_TYPE_TIPS,
                        tipsText(message.getGroupTipsElem()));
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
            // Every element type other than text and group tips falls through to here, so in this
            // stub images, sounds, videos and files become custom rows. TUIKit gives those their
            // own message types.
            default:
                MessageCustom custom = parseCustom(message);
                if (custom != null && MessageCustom.BUSINESS_ID_GROUP_CREATE.equals(custom.businessID)) {
                    return new MessageInfo(message, MessageInfo.MSG_TYPE_TIPS,
                            nonNull(custom.opUser) + nonNull(custom.content));
                }
                return new MessageInfo(message, MessageInfo.MSG_TYPE_CUSTOM, "[自定义消息]");
        }
    }

    public static List<MessageInfo> convertTIMMessages(List<V2TIMMessage> messages) {
        List<MessageInfo> list = new ArrayList<>();
        for (V2TIMMessage m : messages) list.add(convertTIMMessage(m));
        return list;
    }

    private static MessageCustom parseCustom(V2TIMMessage message) {
        if (message.getCustomElem() == null || message.getCustomElem().getData() == null) return null;
        try {
            return new Gson().fromJson(
                    new String(message.getCustomElem().getData(), StandardCharsets.UTF_8),
                    MessageCustom.class);
        } catch (RuntimeException notKitJson) {
            return null;
        }
    }

    private static String tipsText(V2TIMGroupTipsElem tips) {
        StringBuilder names = new StringBuilder();
        for (String id : tips.getMemberIDs()) {
            if (names.length() > 0) names.append("、");
            names.append(displayName(id));
        }
        switch (tips.getType()) {
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN:
                return names + " 加入了群聊";
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT:
                return names + " 退出了群聊";
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED:
                return names + " 被 " + displayName(tips.getOpUserID()) + " 移出了群聊";
            // In this stub any other tip type, such as a group name change, gives empty text.
            // TUIKit words those tips as well.
            default:
                return "";
        }
    }

    /** The user's nickname, or the id when none is set. */
    public static String displayName(String userID) {
        String nick = IMService.getInstance().getProfile(userID).getNickName();
        return nick == null || nick.isEmpty() ? userID : nick;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
