/*
 * Stores the default login: insert calls the login DAO's delete() and then inserts the LoginModel,
 * in that order, inside RxUtils.doObservableAuto.
 */
package com.uu.common.utils

import com.uu.common.bean.db.LoginModel
import com.uu.common.db.RoomDatabaseUtils

object UserUtils {

    fun insert(loginModel: LoginModel) { // 存用户默认信息的
        RxUtils.doObservableAuto {
            RoomDatabaseUtils.getInstance().loginDao().apply {
                delete()
                insert(loginModel)
            }
            return@doObservableAuto true
        }
    }
}
