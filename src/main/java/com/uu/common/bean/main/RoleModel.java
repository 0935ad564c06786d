/*
 * Holds a list of RoleItemModel entries on top of what BaseModel carries.
 */
package com.uu.common.bean.main;

import java.util.ArrayList;

public class RoleModel extends BaseModel {

    public ArrayList<RoleItemModel> data;

}
