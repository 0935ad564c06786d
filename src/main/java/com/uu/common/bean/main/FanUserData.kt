/*
 * Holds a fan count and a user id, both null until assigned.
 */
package com.uu.common.bean.main

class FanUserData {
    var fansnum: Int? = null
    var uid: Long? = null
}
