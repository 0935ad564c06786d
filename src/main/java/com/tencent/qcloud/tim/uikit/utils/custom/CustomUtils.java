/*
 * Pulls the txt field out of a custom IM message whose payload is JSON shaped like BandInvites.
 * There are two overloads with identical steps: one starts from a MessageInfo wrapper and one from
 * a raw V2TIMMessage. Each checks that the element is custom, reads its bytes, parses them with
 * Gson and returns txt only for type 1, 2 or 3. Every other path returns null.
 */
package com.tencent.qcloud.tim.uikit.utils.custom;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class CustomUtils {
    public static String fetchCustomMsgExtra(MessageInfo messageItemInfo) {

        // messageItemInfo itself must be non-null; only the message it wraps is null-checked.
        V2TIMMessage message = messageItemInfo.getTimMessage();
        if (message == null) return null;
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return null;
        }
        V2TIMCustomElem customElem = message.getCustomElem();
        byte[] data = customElem.getData();
        if (data == null) {
            return null;
        }
        Gson gson = new Gson();
        try {
            // The bytes are decoded with the platform default charset.
            String json = new String(data);
            BandInvites bandInvites = gson.fromJson(json, BandInvites.class);
            // For example, {"type":2,"txt":"hi"} returns "hi". A type of 0, or a missing type
            // field (which stays 0), falls through to null.
            if (bandInvites.type == 2) {
                return bandInvites.txt;
            } else if (bandInvites.type == 3) {
                return bandInvites.txt;
            } else if (bandInvites.type == 1) {
                return bandInvites.txt;
            } else {
                return null;
            }
        } catch (Exception e) {
            // Malformed JSON, or JSON that Gson parses to null, ends up here and yields null.
            return null;
        }
    }
    public static String fetchCustomMsgExtra(V2TIMMessage message) {

        if (message == null) return null;
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return null;
        }
        V2TIMCustomElem customElem = message.getCustomElem();
        byte[] data = customElem.getData();
        if (data == null) {
            return null;
        }
        Gson gson = new Gson();
        try {
            String json = new String(data);
            BandInvites bandInvites = gson.fromJson(json, BandInvites.class);
            if (bandInvites.type == 2) {
                return bandInvites.txt;
            } else if (bandInvites.type == 3) {
                return bandInvites.txt;
            } else if (bandInvites.type == 1) {
                return bandInvites.txt;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
