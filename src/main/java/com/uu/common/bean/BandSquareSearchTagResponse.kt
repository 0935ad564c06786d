/*
 * Response adding nullable role and genre tag lists to the fields it inherits from BaseModel.
 */
package com.uu.common.bean

import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.main.RoleItemModel

import java.util.ArrayList

class BandSquareSearchTagResponse:BaseModel(){
    var role: ArrayList<RoleItemModel>? = null              // 角色
    var genre: ArrayList<GenreModel>? = null								// 曲风
}
