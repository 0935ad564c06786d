/*
 * Paged search result holding long values with total page count and current page.
 */
package com.uu.main.bean;

import com.uu.common.bean.main.BaseModel;

import java.util.ArrayList;

public class SearchModel extends BaseModel {
    public ArrayList<Long> data;
    public int totalPages;
    public int page;
}
