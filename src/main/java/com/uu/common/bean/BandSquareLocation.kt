/*
 * Groups a province with its list of cities, and either may be null.
 */
package com.uu.common.bean

class BandSquareLocation {
    var province: LocationItem? = null
    var cityList: ArrayList<LocationItem>? = null
}
