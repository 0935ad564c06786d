/*
 * Plain holder for a province name and its city names.
 */
package com.uu.common.bean

class Province {
    var cityList:List<String>?=null
    var name:String?=null
}
