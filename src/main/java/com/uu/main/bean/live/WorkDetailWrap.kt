/*
 * Holds a nullable WorkBean and an error value that defaults to -1, plus BaseWrap flags.
 */
package com.uu.main.bean.live

import com.uu.main.bean.WorkBean

class WorkDetailWrap(var error: Int = -1, var workBean: WorkBean? = null) : BaseWrap() {


}
