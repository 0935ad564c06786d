/*
 * Paged search result carrying works and activity entries plus total page count and current page.
 */
package com.uu.main.bean;

import com.uu.common.bean.ActivityModel;
import com.uu.common.bean.WorkBean;
import com.uu.common.bean.main.BaseModel;

import java.util.ArrayList;

public class SearchDetailModel extends BaseModel {
    public ArrayList<WorkBean> data;
    public ArrayList<ActivityModel> activity;
    public int totalPages;
    public int page;
}
