/*
 * Holds a page number and a list of band member entries, each with an is_manager flag and a local
 * isSelected flag, on top of the code, msg and status that BaseModel supplies.
 */
package com.uu.common.bean;

import com.uu.common.bean.main.BaseModel;

import java.util.ArrayList;

public class BandChangeManagerModel extends BaseModel{

    public int pagenum ;
    public ArrayList<ManagerModel> band_member ;

    public static class ManagerModel {
        public long id ;
        public String author_head_url ;
        public String author_name ;
        public boolean is_manager ;
        public String text ;
        public boolean isSelected;
    }

}
