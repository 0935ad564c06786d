/*
 * Position and result pair, defaulting to zero and false, and not extending BaseWrap.
 */
package com.uu.main.bean.live

class DeleteResultWrap(var position: Int = 0, var result: Boolean = false) {

}
