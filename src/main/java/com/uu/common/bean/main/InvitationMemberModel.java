/*
 * Holds one page of band members with its page number and a time value.
 */
package com.uu.common.bean.main;

import java.util.ArrayList;

public class InvitationMemberModel extends BaseModel {
    public int pagenum;
    public ArrayList<BandMemberModel> band_member;
    public long time;
}
