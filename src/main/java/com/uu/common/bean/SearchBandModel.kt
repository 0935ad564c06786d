/*
 * Paged band search result: current page, page count and items.
 */
package com.uu.common.bean

import com.uu.common.bean.main.BaseModel

import java.util.ArrayList

//乐队搜索
class SearchBandModel :BaseModel(){
    var page = 0
    var totalPages = 0
    var data: ArrayList<BandSquareSearchItem>? = null
}
