/*
 * Result base holding a success flag plus two flags that tell failure cases apart.
 */
package com.uu.common.bean

/**
 * 提供登录成功、没有获取过用户信息、token过期标识的Wrap
 */
open class BaseWrap{
    var success = false     // 是否请求成功
    var userNotFound = false    // 如果success为false，用于标识该账号是否从未获取过userInfo
    var tokenError = false      // 如果success为false，用于标识token是否过期
}
