/*
 * Response model for a band profile: display fields, a join_way code, a has_new flag, a genre
 * list, a BandMemberModel member list, and BandAddTypeModel entries in manage_ways.
 */
package com.uu.common.bean.main;

import com.uu.common.bean.BandAddTypeModel;
import com.uu.common.bean.UserMusicStyle;

import java.util.ArrayList;

public class BandResponse extends BaseModel {


    public String avatar;
    public String name;
    public String city;
    public String cover;
    public String profile;
    public String genre;
    public int join_way;
    public boolean has_new;
    public ArrayList<UserMusicStyle> genre_arr;

    public ArrayList<BandMemberModel> band_member ;
    public ArrayList<BandAddTypeModel> manage_ways;
}
