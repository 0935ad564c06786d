/*
 * Gson target for custom-message JSON; CustomUtils reads only type and txt.
 */
package com.tencent.qcloud.tim.uikit.utils.custom;

public class BandInvites {
    public int type;
    public String msg;
    public String txt;
    public int status = 0;
    public Long id;
    public Long bid = 0L;
}
