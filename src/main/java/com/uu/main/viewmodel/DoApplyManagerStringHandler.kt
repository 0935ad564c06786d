/*
 * Turns a nullable-string callback into a function type and passes the value straight through.
 */
package com.uu.main.viewmodel

internal class DoApplyManagerStringHandler(
    private val callback: (String?) -> Unit
): (String?) -> Unit {
    override fun invoke(p1: String?) {
        callback(p1)
    }
}
