/*
 * Carries a report against another user: the sender and target uids, a sign string, and the report
 * details with their pictures.
 */
package com.uu.common.bean.main;

import java.util.ArrayList;

public class ReportRequest extends BaseModel {

    public long uid;
    public long toUid;
    public String sign;

    //举报相关
    public String platform;
    public String channel;
    public String reason;
    public String desc;
    public ArrayList<String> pics;

}
