/*
 * A function object that passes a possibly null message unchanged to the wrapped callback.
 */
package com.uu.main.viewmodel

internal class CreateTheBandResult(private val callback: (msg: String?) -> Unit) :
    (String?) -> Unit {
    override fun invoke(msg: String?) {
        callback.invoke(msg)
    }

}
