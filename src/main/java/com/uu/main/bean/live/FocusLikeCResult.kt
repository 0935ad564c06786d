/*
 * Holds the positiveOperate flag and an item position, plus BaseWrap status flags.
 */
package com.uu.main.bean.live

class FocusLikeCResult(var positiveOperate: Boolean, var position: Int) : BaseWrap() {

}
