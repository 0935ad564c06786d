/*
 * One top search entry holding its text plus center and selected flags.
 */
package com.uu.common.bean

class BandSquareTopSearchBean {
    var content:String? =null
    var isCenter:Boolean =false
    var isSelected:Boolean=false
}
