/*
 * Response holding a plain list of strings in data, plus BaseModel's code and msg.
 */
package com.uu.common.bean.main;

import java.util.ArrayList;

public class HotSearchModel extends BaseModel {

    public ArrayList<String> data;
}
