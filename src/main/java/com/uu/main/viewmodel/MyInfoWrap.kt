/*
 * Holds a page number with an optional work list and user info.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.UserInfo
import com.uu.main.bean.WorkCommonBean

import java.util.ArrayList

class MyInfoWrap(var list : ArrayList<WorkCommonBean>? = null, var userinfo: UserInfo? = null, var page : Int)
