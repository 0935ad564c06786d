package com.uu.main.widget.flow

import android.view.View

/**
 * Supplies the tag views of a CTagFlowLayout, one per item.
 */
abstract class CTagAdapter<T>(private val datas: List<T>?) {

    fun getCount(): Int = datas?.size ?: 0

    fun getItem(position: Int): T? = datas?.getOrNull(position)

    abstract fun getView(parent: CFlowLayout?, position: Int, t: T?): View
}
