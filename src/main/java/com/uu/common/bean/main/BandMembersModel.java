/*
 * Page of FansItemModel entries with a page number and a version, plus BaseModel's code and msg.
 */
package com.uu.common.bean.main;

import java.util.ArrayList;

public class BandMembersModel extends BaseModel{

    public ArrayList<FansItemModel> data;
    public int pagenum;
    public String version;
}
