/*
 * Holds a page of tags with a code and a message, plus a separate list of PublishListModel items
 * in adapterData.
 */
package com.uu.common.bean.main;

import java.util.ArrayList;

public class TagModel {
    public int totalPages;
    public int code;
    public String msg;
    public ArrayList<Tags> tags;

    public ArrayList<PublishListModel> adapterData;
}
