/*
 * User entry with a name, uid and head image URL, built on BaseLikeBean.
 */
package com.uu.common.bean

import com.uu.common.base.BaseLikeBean

class BlackBean:BaseLikeBean() {
    var name:String?=null
    var uid:Long = 0
    var headUrl:String?=null
}
