// Stand-in for com.tencent.qcloud.tim.uikit.modules.message.MessageCustom (TUIKit, not served):
// the JSON body of a kit custom message, e.g. the "group_create" tip; shown as "opUser content".
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageCustom {
    public static final String BUSINESS_ID_GROUP_CREATE = "group_create";

    public int version;
    public String businessID;
    public String opUser;
    public String content;
}
