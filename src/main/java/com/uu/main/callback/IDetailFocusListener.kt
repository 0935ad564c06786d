/*
 * A callback with one method that carries a follow result as true or false.
 */
package com.uu.main.callback

interface IDetailFocusListener {
    // 在详情里面的关注了，这个通过接口把结果传传会外面的列表adapter
    fun onFocusResult(focusState: Boolean)
}
