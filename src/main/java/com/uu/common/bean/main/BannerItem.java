/*
 * Plain holder for one banner's content, type, picture, name and a local int.
 */
package com.uu.common.bean.main;

public class BannerItem {

    public String banner_content ;
    public String banner_type ;
    public String pic ;
    public String name ;
    public int local;
}
