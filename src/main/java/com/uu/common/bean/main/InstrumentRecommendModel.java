/*
 * Holds one page of recommended works, tagged with its page number, plus author entries that each
 * give a uid, a name and a head image URL.
 */
package com.uu.common.bean.main;

import com.uu.common.bean.WorkBean;

import java.util.ArrayList;

public class InstrumentRecommendModel extends BaseModel {
    public int pagenum;
    public ArrayList<WorkBean> data;
    public ArrayList<UserInfo> userinfo;

    public static class UserInfo {
        public long uid;
        public String author_name;
        public String author_head_url;
    }
}
