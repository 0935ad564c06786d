/*
 * Pairs a first-level LocationItem with an optional list of second-level items, with parentPos
 * defaulting to 0.
 */
package com.uu.common.bean

data class BandSquareModel(
    var parentPos: Int = 0,
    val first: LocationItem,
    val secondList: ArrayList<LocationItem>?
)
