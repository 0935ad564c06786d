/*
 * Holds one page of works with the page number it belongs to.
 */
package com.uu.common.bean.main;

import com.uu.common.bean.WorkBean;

import java.util.ArrayList;

public class RecommendListModel extends BaseModel {
    public int pagenum;
    public ArrayList<WorkBean> data;
}
