/*
 * Response carrying a list of BannerItem entries plus BaseModel's code and msg.
 */
package com.uu.common.bean.main;

import java.util.ArrayList;

public class BannerModel extends BaseModel{

    public ArrayList<BannerItem> banner;
}
