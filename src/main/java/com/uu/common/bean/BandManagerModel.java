/*
 * Plain holder of a title, content, a new-message flag, a type and a width.
 */
package com.uu.common.bean;

public class BandManagerModel {

    public String title;
    public String content;
    public boolean isNewMsg;
    public int type;
    public int width;


}
