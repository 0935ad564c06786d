/*
 * Holds a page of fan entries; pagenum is a boxed Long, so it can be null.
 */
package com.uu.common.bean.main;

import java.util.ArrayList;

public class SearchFansModel extends BaseModel {
    public Long pagenum;
    public ArrayList<FansItemModel> data;
}
