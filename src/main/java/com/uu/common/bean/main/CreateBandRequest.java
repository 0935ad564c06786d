/*
 * Request body with band fields, sender and target user ids, a list of Role id-name pairs and a
 * list of partner ids; it extends BaseModel, so code, msg and status come with it, and msgId
 * defaults to 0.
 */
package com.uu.common.bean.main;

import java.util.ArrayList;

public class CreateBandRequest extends BaseModel {

    public int msgId = 0;
    public long id ;

    public String channel ;
    public String platform;
    public String value ;
    public String sign ;
    public String name ;
    public long uid ;
    public long toUid ;
    public String avatar;
    public String cover ;
    public String profile ;
    public String genre ;
    public String city ;
    public long bandId ;

    public long bid ;
    public ArrayList<Role> roles;
    public ArrayList<Long> partners ;

    public String field;

    public static class Role {

        public long id ;
        public String name;
    }

}
