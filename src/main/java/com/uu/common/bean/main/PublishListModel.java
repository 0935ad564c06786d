/*
 * Describes one published item: ids, a type code, first picture URL, source URLs, fan count, text
 * and model, plus a selection flag that Room ignores.
 */
package com.uu.common.bean.main;

import androidx.room.Ignore;

import java.util.ArrayList;

public class PublishListModel {
    public long uid;
    public long id;
    public String name;

    //1 视频 2 图片 3 文献
    public int type;
    public String first_pic_url;
    public ArrayList<String> source_url_list;
    public int fansnum;
    public String txt;

    //乐器型号
    public String model;

    @Ignore
    public boolean isSelected;
}
