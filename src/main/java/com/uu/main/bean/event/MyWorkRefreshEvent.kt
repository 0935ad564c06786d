/*
 * Event with optional user info and a force-refresh flag, defaulting to null and false.
 */
package com.uu.main.bean.event

import com.uu.common.bean.UserInfo

class MyWorkRefreshEvent(var userInfo: UserInfo? = null, var forceRefresh: Boolean = false)
