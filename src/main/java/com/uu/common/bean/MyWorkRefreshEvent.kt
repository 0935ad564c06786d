/*
 * Event with an optional user and a force-refresh flag, defaulting to null and false.
 */
package com.uu.common.bean

class MyWorkRefreshEvent(var userInfo: UserInfo?=null,  var forceRefresh: Boolean=false)
