/*
 * Function object that forwards a nullable string unchanged to the wrapped callback.
 */
package com.uu.main.viewmodel

internal class ChangeManagerStringCallback(private val callback: (String?) -> Unit): (String?) -> Unit {
    override fun invoke(it: String?) {
        callback(it)
    }

}
