/*
 * Page of FansItemModel entries with a boxed Long page number that is null until set, plus a
 * version string.
 */
package com.uu.common.bean.main;

import java.util.ArrayList;

public class FansModel extends BaseModel{

    public Long pagenum ;
    public String version ;
    public ArrayList<FansItemModel> data;
}
